// Stand-in for Minecraft's LimbAnimator (yarn: net.minecraft.entity.LimbAnimator), plain: only what the mod calls.
package net.minecraft;

public class class_8080 {
    private float prevSpeed, speed, pos;

    /** Called each tick with how far the entity moved horizontally. */
    public void method_48568(float target, float multiplier) { // updateLimbs
        prevSpeed = speed;
        speed += (target - speed) * multiplier;
        pos += speed;
    }
    public float method_48570(float tickDelta) { return Math.min(1.0F, prevSpeed + (speed - prevSpeed) * tickDelta); } // getSpeed
    public float method_48572(float tickDelta) { return pos - speed * (1.0F - tickDelta); } // getPos
    public void copyFrom(class_8080 o) { prevSpeed = o.prevSpeed; speed = o.speed; pos = o.pos; }
}
