// Stand-in for Minecraft's Items (yarn: net.minecraft.item.Items), plain: the vanilla items the mod uses, registered under their ids.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}
    // registered at the end of class init, so the registries' bootstrap sees every field set
    private static final java.util.Map<String, class_1792> PENDING = new java.util.LinkedHashMap<>();
    private static class_1792 register(String id, class_1792 item) { PENDING.put(id, item); return item; }
    private static class_1792 block(String id, class_2248 block) { return register(id, new class_1747(block, new class_1792.class_1793())); }

    public static final class_1792 field_8162 = block("air", class_2246.field_10124); // AIR
    public static final class_1792 field_17535 = block("oak_sapling", class_2246.field_10394); // OAK_SAPLING
    public static final class_1792 field_17536 = block("spruce_sapling", class_2246.field_10217); // SPRUCE_SAPLING
    public static final class_1792 field_17537 = block("birch_sapling", class_2246.field_10575); // BIRCH_SAPLING
    public static final class_1792 field_17538 = block("jungle_sapling", class_2246.field_10276); // JUNGLE_SAPLING
    public static final class_1792 field_17539 = block("acacia_sapling", class_2246.field_10385); // ACACIA_SAPLING
    public static final class_1792 field_42688 = block("cherry_sapling", class_2246.field_42727); // CHERRY_SAPLING
    public static final class_1792 field_17540 = block("dark_oak_sapling", class_2246.field_10160); // DARK_OAK_SAPLING
    public static final class_1792 field_37508 = block("mangrove_propagule", class_2246.field_37544); // MANGROVE_PROPAGULE
    public static final class_1792 field_8689 = block("dead_bush", class_2246.field_10428); // DEAD_BUSH
    public static final class_1792 field_8137 = register("nether_star", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8903))); // NETHER_STAR

    static { PENDING.forEach((id, i) -> class_2378.method_10230(class_7923.field_41178, new class_2960(id), i)); }
}
