// Stand-in for Minecraft's ItemConvertible (yarn: net.minecraft.item.ItemConvertible), plain.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389(); // asItem
}
