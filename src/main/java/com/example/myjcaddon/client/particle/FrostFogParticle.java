/*
 * Spawns a slow, white fog puff that wanders by small random velocity nudges and grows to about
 * 3.2 times its start size. Its alpha rises to 0.38 and then fades out over the last 40% of its
 * life. Each tick saves the previous position for interpolation and increments the age first, so
 * removal happens before any move on the final tick. Factory passes its shared sprite set to each
 * particle it creates.
 */
package com.example.myjcaddon.client.particle;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * 冰雾粒子（FROST_FOG）。冷白色大团雾气，
 * 缓慢飘散扩散后淡出。
 */
public class FrostFogParticle extends class_4003 {
    protected final class_4002 spriteProvider;
    private final float startSize;

    FrostFogParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider) {
        super(world, x, y, z, vx, vy, vz);
        this.spriteProvider = spriteProvider;
        // 几乎静止的慢漂移
        this.field_3852 = vx * 0.15 + (this.field_3840.method_43058() - 0.5) * 0.04;
        this.field_3869 = vy * 0.15 + (this.field_3840.method_43058() - 0.5) * 0.04 + 0.03; // 微微上飘
        this.field_3850 = vz * 0.15 + (this.field_3840.method_43058() - 0.5) * 0.04;
        // Start size is 2.6..5.0, and the lifetime below is 45..69 ticks.
        this.startSize = 2.6f + this.field_3840.method_43057() * 2.4f; // 大团雾
        this.field_17867 = startSize;
        this.field_3847 = 45 + this.field_3840.method_43048(25);
        this.method_3084(1.0f, 1.0f, 1.0f); // 冷白
        // Alpha starts at 0 for the fade-in. There is no gravity and no world collision.
        this.field_3841 = 0.0f;
        this.field_3844 = 0.0f;
        this.field_3862 = false;
        this.method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        this.field_3866++;
        if (this.field_3866 >= this.field_3847) {
            this.method_3085();
            return;
        }
        // 缓慢不规则漂移
        this.field_3852 += (this.field_3840.method_43058() - 0.5) * 0.004;
        this.field_3869 += (this.field_3840.method_43058() - 0.5) * 0.003;
        this.field_3850 += (this.field_3840.method_43058() - 0.5) * 0.004;
        // Position is changed directly, so blocks are not checked.
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;

        float progress = (float) this.field_3866 / (float) this.field_3847;
        // 缓慢扩散：越飘越大
        this.field_17867 = startSize * (1.0f + progress * 2.2f);
        // 很淡：缓慢浓起淡出
        final float peak = 0.38f;
        // For a lifetime of 50: age 7 gives 0.19, ages 14 to 30 hold 0.38, and age 40 (progress
        // 0.8) gives 0.38 * 0.5 = 0.19.
        int fadeIn = 14;
        if (this.field_3866 < fadeIn) {
            this.field_3841 = peak * ((float) this.field_3866 / (float) fadeIn);
        } else if (progress > 0.6f) {
            this.field_3841 = Math.max(0.0f, peak * (1.0f - (progress - 0.6f) / 0.4f));
        } else {
            this.field_3841 = peak;
        }
        // The sprite is reselected from the set by age on every tick.
        this.method_18142(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        // The translucent particle sheet is used so the alpha fade shows.
        return class_3999.field_17829;
    }

    @Override
    public int method_3068(float tint) {
        // Returns a fixed light value of 240, ignoring the world light at the particle.
        return 240;
    }

    /**
     * Holds the sprite set given at registration; the particle type argument is not read.
     */
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            return new FrostFogParticle(level, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }
}
