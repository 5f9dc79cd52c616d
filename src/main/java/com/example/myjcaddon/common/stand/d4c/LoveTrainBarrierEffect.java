/*
 * Gold-coloured status effect that reports it should tick but does nothing when it does, so only
 * its presence matters; LoveTrainBarrierAttack.handleActivation reads that presence to toggle the
 * barrier.
 */
package com.example.myjcaddon.common.stand.d4c;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class LoveTrainBarrierEffect extends class_1291 {

    public LoveTrainBarrierEffect() {
        super(class_4081.field_18271, 0xFFD700);
    }

    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // No per-tick behaviour.
    }
}
