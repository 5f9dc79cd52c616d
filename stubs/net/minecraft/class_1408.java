// Stand-in for Minecraft's EntityNavigation (yarn: net.minecraft.entity.ai.pathing.EntityNavigation), plain: only what the mod calls.
package net.minecraft;

public class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    protected boolean canSwim;

    public class_1408(class_1308 entity, class_1937 world) { this.entity = entity; this.world = world; }

    public void method_6354(boolean canSwim) { this.canSwim = canSwim; } // setCanSwim
    public void method_6340() {} // stop: there is no path finding here, so never a path to drop
}
