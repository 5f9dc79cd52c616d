// Stand-in for Minecraft's ArmorMaterials (yarn: net.minecraft.item.ArmorMaterials), plain: the material the mod uses.
package net.minecraft;

public enum class_1740 {
    field_7892("iron", new int[]{2, 6, 5, 2}); // IRON (protection per type: helmet, chestplate, leggings, boots)

    private final String name;
    private final int[] protection;

    class_1740(String name, int[] protection) { this.name = name; this.protection = protection; }

}
