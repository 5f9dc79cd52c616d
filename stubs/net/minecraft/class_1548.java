// Stand-in for Minecraft's CreeperEntity (yarn: net.minecraft.entity.mob.CreeperEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1548 extends class_1308 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) { super(type, world); }

    @Override protected boolean method_23734() { return true; }
    @Override protected class_5132.class_5133 hostDefaultAttributes() { return method_26828().method_26868(class_5134.field_23719, 0.25); }
}
