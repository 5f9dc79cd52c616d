package com.example.myjcaddon.common.stand.d4c;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

/**
 * Marks an entity hit by the first phase of {@link ParallelWorldItemAttack}.
 * The tagged item itself is tracked by {@link ParallelWorldItemAttack#tickAll}.
 */
public class ParallelWorldItemEffect extends class_1291 {

    /**
     * Marker effect. Its presence is what ParallelWorldItemAttack checks to choose phase 2 over
     * phase 1.
     */
    public ParallelWorldItemEffect() {
        super(class_4081.field_18272, 0xCC44CC);
    }

    /** Always ticks. */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return true;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        // Intentionally empty — all work is driven by ParallelWorldItemAttack.tickAll().
    }
}
