// Stand-in for Minecraft's MathHelper (yarn: net.minecraft.util.math.MathHelper), plain: only the functions called.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); } // clamp
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); } // lerp
}
