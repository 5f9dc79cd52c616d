// Stand-in for Minecraft's PiglinEntity (yarn: net.minecraft.entity.mob.PiglinEntity), plain: only what the mod calls.
package net.minecraft;

public class class_4836 extends class_1308 implements class_3745 {
    public class_4836(class_1299<? extends class_4836> type, class_1937 world) { super(type, world); }

    private static final class_2940<Boolean> BABY = class_2945.method_12791(class_4836.class, class_2943.field_13323);

    @Override protected void method_5693() { super.method_5693(); field_6011.method_12784(BABY, false); }
    @Override public boolean method_6109() { return field_6011.method_12789(BABY); } // isBaby
    /**
     * Only sets the flag; Minecraft's piglin also adds or removes the baby speed boost on the
     * server.
     */
    public void method_7217(boolean baby) { field_6011.method_12778(BABY, baby); } // setBaby
    @Override protected class_5132.class_5133 hostDefaultAttributes() {
        return method_26828().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.35).method_26868(class_5134.field_23721, 5.0);
    }
}
