// Stand-in for Minecraft's ParticleType (yarn: net.minecraft.particle.ParticleType), plain: a particle kind, named by its registry id.
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) { this.alwaysShow = alwaysShow; }

    public class_2960 id() { return class_7923.field_41180.method_10221(this); }
    @Override public String toString() { return String.valueOf(id()); }
}
