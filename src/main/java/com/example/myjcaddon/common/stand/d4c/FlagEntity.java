/*
 * Short-lived marker mob placed by FlagRecallAttack. When method_8608 is false it removes itself
 * once field_6012 reaches MAX_AGE, which equals that move's FLAG_DURATION of 70. On the other side
 * it sends the looping "qizhi" animation command on base_controller during its first ticks. The
 * one-line overrides fix several boolean hooks to constants.
 */
package com.example.myjcaddon.common.stand.d4c;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class FlagEntity extends class_1308 {

    private static final int MAX_AGE = 70;
    private static final AzCommand PLAY_ANIM = AzCommand.create("base_controller", "qizhi", AzPlayBehaviors.LOOP);

    public FlagEntity(class_1299<? extends FlagEntity> type, class_1937 level) {
        super(type, level);
        method_5875(false);
        method_5684(true);
    }

    /**
     * Layers three fixed attribute values (1.0, 0.0, 1.0) onto the class_1308 defaults.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 1.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().method_8608()) {
            // Uses >= rather than ==, so the removal still happens if the counter has already
            // passed 70.
            if (field_6012 >= MAX_AGE) {
                method_31472();
            }
        } else {
            // The command is sent while field_6012 is 0, 1 or 2, so it goes out on up to three
            // ticks rather than once.
            if (field_6012 <= 2) {
                PLAY_ANIM.sendForEntity(this);
            }
        }
    }

    @Override public boolean method_5810() { return false; }
    @Override public boolean method_5655() { return true; }
    @Override public boolean method_30948() { return false; }
    @Override public boolean method_5701() { return true; }
    @Override protected boolean method_23734() { return false; }
}
