// Stand-in for Minecraft's ArmorStandEntity (yarn: net.minecraft.entity.decoration.ArmorStandEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> type, class_1937 world) { super(type, world); }

    @Override protected void hostUpdatePotionVisibility() {} // keeps its own invisible flag
    @Override public boolean method_5810() { return false; }
    /** Any real hit breaks the stand (no drops here). */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || method_31481() || hostIsInvulnerableTo(source)) return false;
        method_5650(class_5529.field_26998);
        return true;
    }
}
