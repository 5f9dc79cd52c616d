/*
 * Makes a large pale puff that stays at its spawn point and pulses its size by up to 12% around
 * its start size. Its alpha rises to 0.9 over 8 ticks and fades out after 60% of its life. The
 * sprite is set once, at construction, to the first entry of the set, and the tick never changes
 * it. Each tick saves the previous position and increments the age first, removing the particle
 * when the age reaches its lifetime.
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
 * 虚洞粒子（VOID_HOLE）。原地轻微呼吸脉动并淡入淡出的大团粒子，
 * 固定使用精灵组中的第一帧。
 */
public class VoidHoleParticle extends class_4003 {
    protected final class_4002 spriteProvider;
    private final float startSize;
    private final float maxAlpha;

    VoidHoleParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider) {
        super(world, x, y, z, vx, vy, vz);
        this.spriteProvider = spriteProvider;
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
        // Start size is 3.2..4.4, and the lifetime below is 40..59 ticks.
        this.startSize = 3.2f + this.field_3840.method_43057() * 1.2f;
        this.field_17867 = startSize;
        this.field_3847 = 40 + this.field_3840.method_43048(20);
        this.maxAlpha = 0.9f;
        this.method_3084(0.9f, 0.9f, 1.0f); // 冷白
        this.field_3841 = 0.0f;
        this.field_3844 = 0.0f;
        this.field_3862 = false;
        // Asking for age 0 out of 1 selects the first sprite of the set.
        this.method_18141(spriteProvider.method_18138(0, 1));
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
        // 轻微呼吸脉动
        float breath = (float) Math.sin(this.field_3866 * 0.15f) * 0.12f;
        this.field_17867 = startSize * (1.0f + breath);
        // 淡入-停留-淡出
        float progress = (float) this.field_3866 / (float) this.field_3847;
        // For a lifetime of 50: age 4 gives 0.45, ages 8 to 30 hold 0.9, and age 40 (progress 0.8)
        // gives 0.45.
        int fadeIn = 8;
        if (this.field_3866 < fadeIn) {
            this.field_3841 = maxAlpha * ((float) this.field_3866 / (float) fadeIn);
        } else if (progress > 0.6f) {
            this.field_3841 = Math.max(0.0f, maxAlpha * (1.0f - (progress - 0.6f) / 0.4f));
        } else {
            this.field_3841 = maxAlpha;
        }
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public int method_3068(float tint) {
        // Returns a fixed light value of 240, ignoring the world light at the particle.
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
            return new VoidHoleParticle(level, x, y, z, vx, vy, vz, this.spriteProvider);
        }
    }
}
