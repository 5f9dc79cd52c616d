package com.example.myjcaddon.common.stand.frosttraveler;

import java.util.Locale;

import net.minecraft.class_1299;

/**
 * Which mob skin the Frost Traveler can mimic for a self-disguise.
 * <p>
 * Used by {@link DisguiseSystem} and sent over the network by ordinal.
 * Each type carries its damage multipliers ({@link #meleeTakenMul},
 * {@link #projectileTakenMul}), {@link #speedBonus}, model family and baby flag.
 * Enderman / Creeper get a right-click activation
 * (see DisguiseSystem.handleRightClick).
 */
public enum DisguiseType {
    // ----- 物理計型 -----
    ZOMBIE(      0.0f,   0.0f, 0.0f, Melee.ARMOR,     ModelKind.ZOMBIE,   false),
    HUSK(        0.0f,   0.0f, 0.0f, Melee.ARMOR,     ModelKind.ZOMBIE,   false),
    DROWNED(     0.0f,   0.0f, 0.0f, Melee.ARMOR,     ModelKind.ZOMBIE,   false),
    ZOMBIE_VILLAGER(0.0f,0.0f, 0.0f, Melee.ARMOR,     ModelKind.ZOMBIE,   false),
    /**
     * Skeleton types take 0.3x projectile damage; Melee.NONE leaves their melee damage unchanged.
     */
    SKELETON(    0.0f,   0.3f, 0.0f, Melee.NONE,      ModelKind.SKELETON, false),
    STRAY(       0.0f,   0.3f, 0.0f, Melee.NONE,      ModelKind.SKELETON, false),
    PIGLIN(      0.0f,   0.0f, 0.35f, Melee.NONE,      ModelKind.PIGLIN,  false),
    PIGLIN_BRUTE(0.0f,   0.0f,  0.2f, Melee.ARMOR,     ModelKind.PIGLIN,  false),
    ZOMBIFIED_PIGLIN(0.0f,0.0f,  0.2f, Melee.ARMOR,     ModelKind.PIGLIN,  false),
    // ----- 特殊能力型 -----
    ENDERMAN(    0.0f,   0.0f, 0.0f, Melee.NONE,      ModelKind.ENDERMAN, true),
    SLIME(       0.0f,   0.0f, 0.0f, Melee.NONE,      ModelKind.SLIME,   true),
    CREEPER(     0.0f,   0.0f, 0.0f, Melee.NONE,      ModelKind.CREEPER, true),
    GHAST(       0.0f,   0.0f, 0.0f, Melee.NONE,      ModelKind.GHAST,   true);

    /** 近接被ダメ倍率 ({@link Melee} から決まる)。 */
    private final float meleeTakenMul;
    /**
     * Applied as-is by DisguiseSystem.onTakeDamage to projectile damage.
     */
    public final float projectileTakenMul;

    /**
     * Any value above 0 grants Speed II while disguised. 0 = no bonus.
     */
    public final float speedBonus;

    public final ModelKind modelKind;

    /**
     * Baby variant flag for the disguise.
     */
    public final boolean isBaby;

    /**
     * 近接攻撃の被ダメ倍率を型別に管理する列挙。項目を追加したい場合は
     * [{@link #ARMOR} 0.5x] / [{@link #NONE} 1.0x] のいずれかから選んで
     * {@link DisguiseType} の定数定義で渡す。
     */
    public enum Melee {
        NONE(1.0f),
        /**
         * NONE leaves melee damage as is; ARMOR halves it, e.g. 8 becomes 4.
         */
        ARMOR(0.5f);
        public final float meleeTakenMul;
        Melee(float mul) { this.meleeTakenMul = mul; }
    }

    /** Which model family renders the disguise. */
    public enum ModelKind {
        ZOMBIE, SKELETON, PIGLIN, ENDERMAN, SLIME, CREEPER, GHAST
    }

    DisguiseType(float meleeTakenMul,
                 float projectileTakenMul,
                 float speedBonus,
                 Melee melee,
                 ModelKind modelKind,
                 boolean isBaby) {
        this.meleeTakenMul     = melee.meleeTakenMul;
        this.projectileTakenMul = projectileTakenMul;
        this.speedBonus        = speedBonus;
        this.modelKind         = modelKind;
        this.isBaby            = isBaby;
    }

    /** 型ごとの近接被ダメ倍率を返す。 */
    public float meleeTakenMul() {
        return meleeTakenMul;
    }

    /**
     * Map an entity type to the matching disguise, or null if the type has
     * no disguise.
     */
    public static DisguiseType fromEntityType(class_1299<?> type) {
        // Any entity type not listed returns null, so callers must handle no match.
        if (type == class_1299.field_6051)             return ZOMBIE;
        if (type == class_1299.field_6071)             return HUSK;
        if (type == class_1299.field_6123)             return DROWNED;
        if (type == class_1299.field_6054)             return ZOMBIE_VILLAGER;
        if (type == class_1299.field_6137)             return SKELETON;
        if (type == class_1299.field_6098)             return STRAY;
        if (type == class_1299.field_22281)            return PIGLIN;
        if (type == class_1299.field_25751)            return PIGLIN_BRUTE;
        if (type == class_1299.field_6050)             return ZOMBIFIED_PIGLIN;
        if (type == class_1299.field_6091)             return ENDERMAN;
        if (type == class_1299.field_6069)             return SLIME;
        if (type == class_1299.field_6046)             return CREEPER;
        if (type == class_1299.field_6107)             return GHAST;
        return null;
    }

    /** Lowercase serialized name. */
    public String serializedName() {
        // Locale.ROOT keeps the result independent of the system locale, e.g. ZOMBIE_VILLAGER
        // becomes "zombie_villager".
        return name().toLowerCase(Locale.ROOT);
    }

    /** Reverse of {@link #ordinal()} for network messages — null on out-of-range. */
    public static DisguiseType byOrdinal(int ordinal) {
        // Constant order is the wire format: inserting, removing or reordering constants shifts
        // later ordinals, so client and server must share the same list.
        DisguiseType[] all = values();
        // Rejects negatives such as the -1 "no disguise" value as well as ordinals past the end.
        if (ordinal < 0 || ordinal >= all.length) return null;
        return all[ordinal];
    }
}
