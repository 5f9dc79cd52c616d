// Stand-in for Minecraft's EntityNavigation (yarn: net.minecraft.entity.ai.pathing.EntityNavigation), plain: only what the mod calls.
package net.minecraft;

public class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    protected boolean canSwim;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 entity, class_1937 world) { this.entity = entity; this.world = world; }

    public void method_6354(boolean canSwim) { this.canSwim = canSwim; } // setCanSwim
    public boolean method_6350() { return canSwim; } // canSwim
    public boolean method_6337(double x, double y, double z, double speed) { target = new class_243(x, y, z); this.speed = speed; return true; } // startMovingTo
    public void method_6340() { target = null; } // stop
    public boolean method_6357() { return target == null; } // isIdle

    /** One tick: straight-line steering toward the target (no path finding in the flat world). */
    public void method_6360() { // tick
        if (target == null) return;
        class_243 d = target.method_1020(entity.method_19538());
        double h = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1350 * d.field_1350);
        if (h < 0.5) { target = null; entity.field_6250 = 0; return; }
        entity.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        entity.field_6250 = (float) speed;
    }
}
