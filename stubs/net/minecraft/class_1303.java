// Stand-in for Minecraft's ExperienceOrbEntity (yarn: net.minecraft.entity.ExperienceOrbEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1303 extends class_1297 {
    private static final class_2940<Integer> AMOUNT = class_2945.method_12791(class_1303.class, class_2943.field_13327);

    public class_1303(class_1299<? extends class_1303> type, class_1937 world) { super(type, world); }
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        this(class_1299.field_6044, world);
        method_5814(x, y, z);
        field_6011.method_12778(AMOUNT, amount);
    }

    @Override protected void method_5693() { field_6011.method_12784(AMOUNT, 0); }
    public int method_5919() { return field_6011.method_12789(AMOUNT); } // getExperienceAmount
    @Override protected double hostGravity() { return 0.03; }
    /**
     * Ticks here only fall and despawn after 6000; Minecraft's orbs also fly toward nearby players
     * and merge.
     */
    @Override public void method_5773() {
        super.method_5773();
        if (field_6012 >= 6000 && !method_37908().method_8608()) method_31472();
    }
    @Override protected void method_5652(class_2487 nbt) { nbt.method_10569("Value", method_5919()); }
    @Override protected void method_5749(class_2487 nbt) { field_6011.method_12778(AMOUNT, nbt.method_10550("Value")); }
}
