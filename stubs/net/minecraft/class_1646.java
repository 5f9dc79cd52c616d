// Stand-in for Minecraft's VillagerEntity (yarn: net.minecraft.entity.passive.VillagerEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1646 extends class_1308 implements class_3851 {
    private static final class_2940<class_3850> VILLAGER_DATA = class_2945.method_12791(class_1646.class, class_3850.HANDLER);
    private static final class_2940<Boolean> CHILD = class_2945.method_12791(class_1646.class, class_2943.field_13323);

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) { super(type, world); }

    @Override protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(VILLAGER_DATA, new class_3850(class_3852.field_17051, 1));
        field_6011.method_12784(CHILD, false);
    }
    @Override public class_3850 method_7231() { return field_6011.method_12789(VILLAGER_DATA); } // getVillagerData
    @Override public void method_7195(class_3850 data) { field_6011.method_12778(VILLAGER_DATA, data); } // setVillagerData
    @Override public boolean method_6109() { return field_6011.method_12789(CHILD); } // isBaby
    /**
     * A fixed flag here; in Minecraft a villager is a baby while its breeding age is negative, and
     * that age counts up until it grows up.
     */
    public void method_7217(boolean baby) { field_6011.method_12778(CHILD, baby); } // setBaby
    @Override protected class_5132.class_5133 hostDefaultAttributes() { return method_26828().method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 48.0); }
}
