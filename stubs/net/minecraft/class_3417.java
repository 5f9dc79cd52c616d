// Stand-in for Minecraft's SoundEvents (yarn: net.minecraft.sound.SoundEvents), plain: the vanilla sounds the mod uses, registered under their ids.
// Ids not known for sure are registered as minecraft:unmapped.FIELD (the intermediary field name).
package net.minecraft;

public final class class_3417 {
    private class_3417() {}
    private static class_3414 register(String path) { class_2960 id = new class_2960("minecraft", path); return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id)); }

    /**
     * These sounds are registered under minecraft:unmapped ids that the game does not use, so
     * looking one up or saving it by its real game id gives a different result in this stub.
     */
    public static final class_3414 field_14550 = register("unmapped.field_14550");
    public static final class_3414 field_14557 = register("unmapped.field_14557");
    public static final class_3414 field_14593 = register("unmapped.field_14593");
    public static final class_3414 field_14670 = register("unmapped.field_14670");
    public static final class_3414 field_14703 = register("unmapped.field_14703");
    public static final class_3414 field_14706 = register("unmapped.field_14706");
    public static final class_3414 field_14709 = register("unmapped.field_14709");
    public static final class_3414 field_14737 = register("unmapped.field_14737");
    public static final class_3414 field_14794 = register("unmapped.field_14794");
    public static final class_3414 field_14810 = register("unmapped.field_14810");
    public static final class_3414 field_14817 = register("unmapped.field_14817");
    public static final class_3414 field_14833 = register("unmapped.field_14833");
    public static final class_3414 field_14862 = register("item.armor.equip_iron");
    public static final class_3414 field_14879 = register("entity.enderman.teleport");
    public static final class_3414 field_14890 = register("unmapped.field_14890");
    public static final class_3414 field_14946 = register("unmapped.field_14946");
    public static final class_3414 field_14981 = register("unmapped.field_14981");
    public static final class_3414 field_15016 = register("unmapped.field_15016");
    public static final class_3414 field_15037 = register("unmapped.field_15037");
    public static final class_3414 field_15075 = register("unmapped.field_15075");
    public static final class_3414 field_15126 = register("unmapped.field_15126");
    public static final class_3414 field_15136 = register("unmapped.field_15136");
    public static final class_3414 field_15150 = register("unmapped.field_15150");
    public static final class_3414 field_15152 = register("entity.generic.explode");
    public static final class_3414 field_20606 = register("unmapped.field_20606");
    public static final class_3414 field_20613 = register("unmapped.field_20613");
    public static final class_3414 field_26980 = register("unmapped.field_26980");
}
