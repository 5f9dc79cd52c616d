// Stand-in for Minecraft's Ownable (yarn: net.minecraft.entity.Ownable), plain: only what the mod calls.
package net.minecraft;

public interface class_8046 {
    class_1297 method_24921(); // getOwner
}
