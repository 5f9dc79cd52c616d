// Stand-in for Minecraft's Blocks (yarn: net.minecraft.block.Blocks), plain: the vanilla blocks the mod and the stand-ins use, registered under their ids.
package net.minecraft;

public final class class_2246 {
    private class_2246() {}
    // registered at the end of class init, so the registries' bootstrap (which loads class_1802) sees every field set
    private static final java.util.Map<String, class_2248> PENDING = new java.util.LinkedHashMap<>();
    private static class_2248 register(String id, class_4970.class_2251 settings) { class_2248 b = new class_2248(settings); PENDING.put(id, b); return b; }
    private static class_4970.class_2251 s() { return class_4970.class_2251.method_9637(); }

    public static final class_2248 field_10124 = register("air", s().method_9634().method_42327().method_26250()); // AIR
    public static final class_2248 field_10340 = register("stone", s()); // STONE
    public static final class_2248 field_10382 = register("water", s().method_9634().method_42327()); // WATER
    public static final class_2248 field_10458 = register("black_concrete", s()); // BLACK_CONCRETE
    public static final class_2248 field_10394 = register("oak_sapling", s().method_9634()); // OAK_SAPLING
    public static final class_2248 field_10217 = register("spruce_sapling", s().method_9634()); // SPRUCE_SAPLING
    public static final class_2248 field_10575 = register("birch_sapling", s().method_9634()); // BIRCH_SAPLING
    public static final class_2248 field_10276 = register("jungle_sapling", s().method_9634()); // JUNGLE_SAPLING
    public static final class_2248 field_10385 = register("acacia_sapling", s().method_9634()); // ACACIA_SAPLING
    public static final class_2248 field_10160 = register("dark_oak_sapling", s().method_9634()); // DARK_OAK_SAPLING
    public static final class_2248 field_37544 = register("mangrove_propagule", s().method_9634()); // MANGROVE_PROPAGULE
    public static final class_2248 field_42727 = register("cherry_sapling", s().method_9634()); // CHERRY_SAPLING
    public static final class_2248 field_10428 = register("dead_bush", s().method_9634()); // DEAD_BUSH

    static { PENDING.forEach((id, b) -> class_2378.method_10230(class_7923.field_41175, new class_2960(id), b)); }
}
