// Stand-in for Minecraft's SilverfishEntity (yarn: net.minecraft.entity.mob.SilverfishEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1614 extends class_1308 {
    public class_1614(class_1299<? extends class_1614> type, class_1937 world) { super(type, world); }

    @Override protected boolean method_23734() { return true; }
    @Override protected class_5132.class_5133 hostDefaultAttributes() {
        return method_26828().method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23721, 1.0);
    }
}
