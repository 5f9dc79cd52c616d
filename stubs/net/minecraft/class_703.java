// Stand-in for Minecraft's Particle (yarn: net.minecraft.client.particle.Particle), plain: position, velocity, age,
// colour and the default motion (gravity, drag), ticked by the client.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851; // world
    public double field_3858, field_3838, field_3856; // prevPosX, prevPosY, prevPosZ
    public double field_3874, field_3854, field_3871; // x, y, z
    public double field_3852, field_3869, field_3850; // velocityX, velocityY, velocityZ
    protected boolean field_3862 = true; // collidesWithWorld
    protected boolean field_3845; // onGround
    protected boolean field_3843; // dead
    public int field_3866; // age
    public int field_3847; // maxAge
    protected float field_3844; // gravityStrength
    protected float field_3861 = 1f, field_3842 = 1f, field_3859 = 1f; // red, green, blue
    protected float field_3841 = 1f; // alpha
    protected float field_28786 = 0.98f; // velocityMultiplier
    protected final class_5819 field_3840 = class_5819.method_43047(); // random

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        field_3858 = field_3874 = x;
        field_3838 = field_3854 = y;
        field_3856 = field_3871 = z;
        this.field_3847 = (int) (4f / (field_3840.method_43057() * 0.9f + 0.1f));
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        double vx = velocityX + (field_3840.method_43058() * 2 - 1) * 0.4, vy = velocityY + (field_3840.method_43058() * 2 - 1) * 0.4, vz = velocityZ + (field_3840.method_43058() * 2 - 1) * 0.4;
        double speed = (field_3840.method_43058() + field_3840.method_43058() + 1) * 0.15;
        double len = Math.sqrt(vx * vx + vy * vy + vz * vz);
        field_3852 = vx / len * speed * 0.4;
        field_3869 = vy / len * speed * 0.4 + 0.1;
        field_3850 = vz / len * speed * 0.4;
    }

    public void method_3070() { // tick
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
        if (field_3845) {
            field_3852 *= 0.7;
            field_3850 *= 0.7;
        }
    }

    public void method_3069(double dx, double dy, double dz) { // move
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
        // Collision here is only a floor at height 64; Minecraft's particle collides with block
        // shapes and also stops sideways velocity on contact.
        if (field_3862 && field_3854 < 64.0) { // the plain world's ground top
            field_3854 = 64.0;
            field_3869 = 0;
            field_3845 = true;
        }
    }

    public void method_3084(float red, float green, float blue) { // setColor
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    public void method_3085() { field_3843 = true; } // markDead

    public boolean method_3086() { return !field_3843; } // isAlive

    /**
     * Always full brightness here; Minecraft's particle reads the light at its position.
     */
    public int method_3068(float tint) { return 0xF000F0; } // getBrightness

    public abstract class_3999 method_18122(); // getType
}
