// Stand-in for Minecraft's ZombieEntity (yarn: net.minecraft.entity.mob.ZombieEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1642 extends class_1308 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) { super(type, world); }

    private static final class_2940<Boolean> BABY = class_2945.method_12791(class_1642.class, class_2943.field_13323);

    @Override protected void method_5693() { super.method_5693(); field_6011.method_12784(BABY, false); }
    @Override public boolean method_6109() { return field_6011.method_12789(BABY); } // isBaby
    /**
     * Only the flag changes here; Minecraft's setBaby also adds the baby speed bonus and resizes
     * the zombie.
     */
    public void method_7217(boolean baby) { field_6011.method_12778(BABY, baby); } // setBaby
    @Override protected boolean method_23734() { return true; }
    @Override protected class_5132.class_5133 hostDefaultAttributes() {
        return method_26828().method_26868(class_5134.field_23717, 35.0).method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 3.0).method_26868(class_5134.field_23724, 2.0);
    }
}
