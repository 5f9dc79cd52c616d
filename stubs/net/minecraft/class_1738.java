// Stand-in for Minecraft's ArmorItem (yarn: net.minecraft.item.ArmorItem), plain: an item worn in an armor slot.
package net.minecraft;

public class class_1738 extends class_1792 {
    private final class_1740 material;
    private final class_8051 type;

    public class_1738(class_1740 material, class_8051 type, class_1792.class_1793 settings) { super(oneEach(settings)); this.material = material; this.type = type; }

    private static class_1792.class_1793 oneEach(class_1792.class_1793 settings) { settings.maxCount = 1; return settings; }


    // Stand-in for ArmorItem.Type (yarn: net.minecraft.item.ArmorItem$Type), plain.
    public enum class_8051 {
        field_41934("helmet"), field_41935("chestplate"), field_41936("leggings"), field_41937("boots"); // HELMET CHESTPLATE LEGGINGS BOOTS

        private final String name;
        class_8051(String name) { this.name = name; }
    }
}
