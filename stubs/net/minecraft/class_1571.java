// Stand-in for Minecraft's GhastEntity (yarn: net.minecraft.entity.mob.GhastEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1571 extends class_1308 {
    public class_1571(class_1299<? extends class_1571> type, class_1937 world) { super(type, world); }

    @Override protected boolean method_23734() { return true; }
    @Override protected double hostGravity() { return 0.0; }
    @Override protected class_5132.class_5133 hostDefaultAttributes() { return method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23717, 100.0); }
}
