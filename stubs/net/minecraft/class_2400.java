// Stand-in for Minecraft's DefaultParticleType (yarn: net.minecraft.particle.DefaultParticleType), plain: a particle type that is its own effect.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    protected class_2400(boolean alwaysShow) { super(alwaysShow); }

    public class_2400 method_29140() { return this; } // getType (this type)
    @Override public class_2396<?> method_10295() { return method_29140(); }
}
