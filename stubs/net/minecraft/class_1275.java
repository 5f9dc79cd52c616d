// Stand-in for Minecraft's Nameable (yarn: net.minecraft.util.Nameable), plain: only what the mod calls.
package net.minecraft;

public interface class_1275 {
    class_2561 method_5477(); // getName
    default class_2561 method_5797() { return null; } // getCustomName
    default class_2561 method_5476() { return method_5477(); } // getDisplayName
}
