// Stand-in for Minecraft's Random (yarn: net.minecraft.util.math.random.Random), plain: only what the mod calls.
package net.minecraft;

public class class_5819 {
    private final java.util.Random random;

    public class_5819() { this(System.nanoTime()); }
    public class_5819(long seed) { random = new java.util.Random(seed); }

    public static class_5819 method_43047() { return new class_5819(); } // create

    public int method_43048(int bound) { return random.nextInt(bound); } // nextInt
    public boolean method_43056() { return random.nextBoolean(); } // nextBoolean
    public float method_43057() { return random.nextFloat(); } // nextFloat
    public double method_43058() { return random.nextDouble(); } // nextDouble
    public double method_43059() { return random.nextGaussian(); } // nextGaussian
}
