// Stand-in for Minecraft's ParticleEffect (yarn: net.minecraft.particle.ParticleEffect), plain.
package net.minecraft;

public interface class_2394 {
    class_2396<?> method_10295(); // getType
}
