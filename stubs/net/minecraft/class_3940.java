// Stand-in for Minecraft's BillboardParticle (yarn: net.minecraft.client.particle.BillboardParticle), plain: a
// camera-facing particle with a size.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    public float field_17867 = 0.1f * (field_3840.method_43057() * 0.5f + 0.5f) * 2f; // scale

    protected class_3940(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }
}
