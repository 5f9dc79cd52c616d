/*
 * Makes a white vapor puff that keeps its spawn velocity, wanders by random nudges and grows to
 * about 2.6 times its start size. Its alpha rises to 0.85 within 4 ticks and fades out after 55%
 * of its life. Each tick saves the previous position for interpolation and increments the age
 * first, removing the particle before moving on the final tick. Factory passes its shared sprite
 * set to each particle it creates.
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
 * 无穷残响雾粒子（UNLIMITED_VOID）。
 * <p>雾团沿初速度方向扩散，持续带着随机翻涌的漂移，
 * 越飘越大越淡直至消散。</p>
 */
public class UnlimitedVoidParticle extends class_4003 {
    protected final class_4002 spriteProvider;
    private final float startSize;
    private final float maxAlpha;

    UnlimitedVoidParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider) {
        super(world, x, y, z, vx, vy, vz);
        this.spriteProvider = spriteProvider;
        // vx/vy/vz 作扩散初速度，再叠加少许随机扰动
        this.field_3852 = vx + (this.field_3840.method_43058() - 0.5) * 0.06;
        this.field_3869 = vy + (this.field_3840.method_43058() - 0.5) * 0.06;
        this.field_3850 = vz + (this.field_3840.method_43058() - 0.5) * 0.06;
        // Start size is 0.7..1.8, and the lifetime below is 24..39 ticks.
        this.startSize = 0.7f + this.field_3840.method_43057() * 1.1f;
        this.field_17867 = startSize;
        this.field_3847 = 24 + this.field_3840.method_43048(16);   // 较短命：扩散后迅速渐弱、渐远
        this.maxAlpha = 0.85f;
        this.method_3084(1.0f, 1.0f, 1.0f);              // 白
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
        // 持续随机扰动，叠加在初速度上翻涌
        this.field_3852 += (this.field_3840.method_43058() - 0.5) * 0.01;
        this.field_3869 += (this.field_3840.method_43058() - 0.5) * 0.008;
        this.field_3850 += (this.field_3840.method_43058() - 0.5) * 0.01;
        // Position is changed directly, so blocks are not checked.
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;

        float progress = (float) this.field_3866 / (float) this.field_3847;
        // 越飘越大（扩散），后期随 alpha 一起渐淡
        this.field_17867 = startSize * (1.0f + progress * 1.6f);
        // 快速浓起，较长停滞后渐弱淡出
        int fadeIn = 4;
        // For a lifetime of 30: age 2 gives 0.425, and age 20 (progress 0.667) gives 0.85 * (1 -
        // 0.117/0.45) ≈ 0.63.
        if (this.field_3866 < fadeIn) {
            this.field_3841 = maxAlpha * ((float) this.field_3866 / (float) fadeIn);
        } else if (progress > 0.55f) {
            this.field_3841 = Math.max(0.0f, maxAlpha * (1.0f - (progress - 0.55f) / 0.45f));
        } else {
            this.field_3841 = maxAlpha;
        }
        // The sprite is reselected from the set by age on every tick.
        this.method_18142(spriteProvider);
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
            return new UnlimitedVoidParticle(level, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }
}
