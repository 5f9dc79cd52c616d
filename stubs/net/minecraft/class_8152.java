// Stand-in for Minecraft's Targeter (yarn: net.minecraft.entity.Targeter), plain: only what the mod calls.
package net.minecraft;

public interface class_8152 {
    class_1309 method_5968(); // getTarget
}
