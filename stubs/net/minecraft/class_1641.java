// Stand-in for Minecraft's ZombieVillagerEntity (yarn: net.minecraft.entity.mob.ZombieVillagerEntity), plain: only what the mod calls.
package net.minecraft;

/**
 * Default villager data here gets no villager type, unlike Minecraft, which sets plains.
 */
public class class_1641 extends class_1642 implements class_3851 {
    private static final class_2940<class_3850> VILLAGER_DATA = class_2945.method_12791(class_1641.class, class_3850.HANDLER);

    public class_1641(class_1299<? extends class_1641> type, class_1937 world) { super(type, world); }

    @Override protected void method_5693() { super.method_5693(); field_6011.method_12784(VILLAGER_DATA, new class_3850(class_3852.field_17051, 1)); }
    @Override public class_3850 method_7231() { return field_6011.method_12789(VILLAGER_DATA); } // getVillagerData
    @Override public void method_7195(class_3850 data) { field_6011.method_12778(VILLAGER_DATA, data); } // setVillagerData
}
