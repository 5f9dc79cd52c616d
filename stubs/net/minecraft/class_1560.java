// Stand-in for Minecraft's EndermanEntity (yarn: net.minecraft.entity.mob.EndermanEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1560 extends class_1308 implements class_5354 {
    public class_1560(class_1299<? extends class_1560> type, class_1937 world) { super(type, world); }

    @Override protected boolean method_23734() { return true; }
    @Override protected class_5132.class_5133 hostDefaultAttributes() {
        return method_26828().method_26868(class_5134.field_23716, 40.0).method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 7.0).method_26868(class_5134.field_23717, 64.0);
    }
}
