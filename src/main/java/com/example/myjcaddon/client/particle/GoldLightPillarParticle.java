/*
 * Makes a thin gold streak that falls at a constant 0.15 blocks per tick for 30 ticks. It reaches
 * 0.75 alpha after two ticks and fades out over the second half of its life. Unlike the fog
 * particles, it moves and sets alpha before the age is incremented, so it shows one more tick at
 * age 30. Factory passes its shared sprite set to each particle it creates.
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
 * 金色光柱粒子（GOLD_LIGHT）。自上而下穿过、快速淡入淡出的金色细光柱。
 */
public class GoldLightPillarParticle extends class_4003 {

    protected final class_4002 spriteProvider;
    private final float maxAlpha;

    GoldLightPillarParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider) {
        super(world, x, y, z, vx, vy, vz);
        this.spriteProvider = spriteProvider;
        // Velocity is fixed with no gravity or random part, so every streak follows the same
        // straight path down from its spawn point.
        this.field_3869 = -0.15D;   // 从上往下快速穿过
        this.field_3852 = 0.0D;
        this.field_3850 = 0.0D;
        this.maxAlpha = 0.75f;
        this.field_17867 = 0.03f;        // 细长的光柱
        this.field_3847 = 30;          // 约 1.5 秒消散
        this.method_3084(1.0f, 0.85f, 0.3f); // 金色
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
        this.field_3854 += this.field_3869;
        this.field_3874 += this.field_3852;
        this.field_3871 += this.field_3850;
        // The sprite is picked from the age before this tick's increment.
        this.method_18142(this.spriteProvider);
        // 快速淡入-停留-淡出
        int fadeIn = 2;
        if (this.field_3866 < fadeIn) {
            this.field_3841 = maxAlpha * ((float) this.field_3866 / fadeIn);
        } else if (this.field_3866 > this.field_3847 * 0.5D) {
            this.field_3841 = Math.max(0.0f, maxAlpha * (1.0f - (float) (this.field_3866 - this.field_3847 * 0.5D) / (this.field_3847 * 0.5f)));
        } else {
            this.field_3841 = maxAlpha;
        }
        // The post-increment compares the old age, so removal comes on the tick where the age was
        // 30.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public int method_3068(float tint) {
        return 240;
    }

    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 level,
                                     double x, double y, double z,
                                     double vx, double vy, double vz) {
            return new GoldLightPillarParticle(level, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }
}
