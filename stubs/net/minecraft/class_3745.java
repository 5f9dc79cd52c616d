// Stand-in for Minecraft's CrossbowUser (yarn: net.minecraft.entity.CrossbowUser), plain: only what the mod calls.
package net.minecraft;

public interface class_3745 {
    class_1309 method_5968(); // getTarget
}
