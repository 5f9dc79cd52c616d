// Stand-in for Minecraft's EntityType (yarn: net.minecraft.entity.EntityType), plain: only what the mod calls.
package net.minecraft;

import java.util.Optional;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1642> field_6051 = vanilla("zombie", class_1642::new, class_1311.field_6302, 0.6F, 1.95F, false); // ZOMBIE
    /**
     * Husk, drowned and zombified piglin create plain zombie objects here, stray a plain skeleton
     * and piglin brute a plain piglin, while Minecraft gives each of these types its own subclass.
     */
    public static final class_1299<class_1642> field_6071 = vanilla("husk", class_1642::new, class_1311.field_6302, 0.6F, 1.95F, false); // HUSK
    public static final class_1299<class_1642> field_6123 = vanilla("drowned", class_1642::new, class_1311.field_6302, 0.6F, 1.95F, false); // DROWNED
    public static final class_1299<class_1641> field_6054 = vanilla("zombie_villager", class_1641::new, class_1311.field_6302, 0.6F, 1.95F, false); // ZOMBIE_VILLAGER
    public static final class_1299<class_1642> field_6050 = vanilla("zombified_piglin", class_1642::new, class_1311.field_6302, 0.6F, 1.95F, true); // ZOMBIFIED_PIGLIN
    public static final class_1299<class_1613> field_6137 = vanilla("skeleton", class_1613::new, class_1311.field_6302, 0.6F, 1.99F, false); // SKELETON
    public static final class_1299<class_1613> field_6098 = vanilla("stray", class_1613::new, class_1311.field_6302, 0.6F, 1.99F, false); // STRAY
    public static final class_1299<class_4836> field_22281 = vanilla("piglin", class_4836::new, class_1311.field_6302, 0.6F, 1.95F, false); // PIGLIN
    public static final class_1299<class_4836> field_25751 = vanilla("piglin_brute", class_4836::new, class_1311.field_6302, 0.6F, 1.95F, false); // PIGLIN_BRUTE
    public static final class_1299<class_1560> field_6091 = vanilla("enderman", class_1560::new, class_1311.field_6302, 0.6F, 2.9F, false); // ENDERMAN
    public static final class_1299<class_1621> field_6069 = vanilla("slime", class_1621::new, class_1311.field_6302, 2.04F, 2.04F, false); // SLIME
    public static final class_1299<class_1548> field_6046 = vanilla("creeper", class_1548::new, class_1311.field_6302, 0.6F, 1.7F, false); // CREEPER
    public static final class_1299<class_1571> field_6107 = vanilla("ghast", class_1571::new, class_1311.field_6302, 4.0F, 4.0F, true); // GHAST
    public static final class_1299<class_1614> field_6125 = vanilla("silverfish", class_1614::new, class_1311.field_6302, 0.4F, 0.3F, false); // SILVERFISH
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, class_1311.field_6294, 0.6F, 1.95F, false); // VILLAGER
    public static final class_1299<class_1531> field_6131 = vanilla("armor_stand", class_1531::new, class_1311.field_17715, 0.5F, 1.975F, false); // ARMOR_STAND
    public static final class_1299<class_1542> field_6052 = vanilla("item", class_1542::new, class_1311.field_17715, 0.25F, 0.25F, false); // ITEM
    public static final class_1299<class_1303> field_6044 = vanilla("experience_orb", class_1303::new, class_1311.field_17715, 0.5F, 0.5F, false); // EXPERIENCE_ORB
    public static final class_1299<class_8113.class_8115> field_42460 = vanilla("block_display", class_8113.class_8115::new, class_1311.field_17715, 0.0F, 0.0F, false); // BLOCK_DISPLAY
    public static final class_1299<class_1657> field_6097 = vanilla("player", (type, world) -> null, class_1311.field_17715, 0.6F, 1.8F, false); // PLAYER (not creatable)

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height;
    private final boolean fireImmune;
    private final int maxTrackingRange, trackTickInterval;
    private final String name;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, boolean fireImmune, int maxTrackingRange, int trackTickInterval, String name) {
        this.factory = factory; this.spawnGroup = spawnGroup; this.width = width; this.height = height; this.fireImmune = fireImmune;
        this.maxTrackingRange = maxTrackingRange; this.trackTickInterval = trackTickInterval; this.name = name;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String id, class_4049<T> factory, class_1311 group, float w, float h, boolean fireImmune) {
        // Every vanilla type here gets tracking range 8 and tick interval 3; Minecraft sets these
        // per type, for example range 6 and an update every 20 ticks for items and experience
        // orbs.
        return class_2378.method_10230(class_7923.field_41177, new class_2960("minecraft", id), new class_1299<>(factory, group, w, h, fireImmune, 8, 3, id));
    }

    /** A new entity of this type in that world (null for types that cannot be created this way, like the player). */
    public T method_5883(class_1937 world) { return factory.create(this, world); } // create
    public class_2960 id() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        // An unregistered type falls back to minecraft plus its build name; Minecraft's entity
        // registry has a default entry (pig), so there such a type gets that entry's id.
        return id != null && class_7923.field_41177.method_10223(id) == this ? id : new class_2960("minecraft", name);
    }
    public String method_5882() { class_2960 id = id(); return "entity." + id.method_12836() + "." + id.method_12832(); } // getTranslationKey
    public class_2561 method_5897() { // getName: vanilla types by their English name (no vanilla lang file here), others by translation key
        class_2960 id = id();
        if (!id.method_12836().equals("minecraft")) return class_2561.method_43471(method_5882());
        StringBuilder b = new StringBuilder();
        // Gives literal text for minecraft ids (piglin_brute gives "Piglin Brute"), whereas
        // Minecraft returns a translatable name for every type.
        for (String w : id.method_12832().split("_")) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return class_2561.method_43470(b.toString());
    }
    public float width() { return width; }
    public float height() { return height; }
    public boolean isFireImmune() { return fireImmune; }
    @Override public String toString() { return id().toString(); }

    // EntityFactory
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    // Builder
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F;
        private boolean fireImmune;
        private int maxTrackingRange = 5, trackTickInterval = 3;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) { this.factory = factory; this.spawnGroup = spawnGroup; }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory, spawnGroup); } // create
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; } // setDimensions
        public class_1300<T> method_19947() { fireImmune = true; return this; } // makeFireImmune
        public class_1300<T> method_27299(int range) { maxTrackingRange = range; return this; } // maxTrackingRange
        public class_1300<T> method_27300(int interval) { trackTickInterval = interval; return this; } // trackingTickInterval
        public class_1299<T> method_5905(String name) { return new class_1299<>(factory, spawnGroup, width, height, fireImmune, maxTrackingRange, trackTickInterval, name); } // build
    }
}
