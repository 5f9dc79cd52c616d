// Stand-in for Minecraft's SpriteBillboardParticle (yarn: net.minecraft.client.particle.SpriteBillboardParticle), plain: a billboard with the sprite it shows.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_1058 field_17886; // sprite

    protected class_4003(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    protected void method_18141(class_1058 sprite) { this.field_17886 = sprite; } // setSprite

    public void method_18142(class_4002 spriteProvider) { // setSpriteForAge
        if (!field_3843) method_18141(spriteProvider.method_18138(field_3866, field_3847));
    }
}
