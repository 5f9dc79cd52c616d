// Stand-in for Minecraft's PiglinEntityModel (yarn: net.minecraft.client.render.entity.model.PiglinEntityModel), plain: the player shape with ears that flap while walking.
package net.minecraft;

public class class_4840<T extends class_1308> extends class_591<T> {
    public final class_630 field_22711; // rightEar
    public final class_630 field_22712; // leftEar

    public class_4840(class_630 root) {
        super(root, false);
        field_22711 = field_3398.method_32086("right_ear");
        field_22712 = field_3398.method_32086("left_ear");
    }

    public static class_5607 data() {
        class_5609 data = playerData(false);
        // The head is the player's plain cube here, while Minecraft's piglin head is wider and
        // carries a snout and tusks.
        class_5610 head = data.method_32111().method_32116("head");
        head.method_32117("right_ear", class_5606.method_32108().method_32101(39, 6).method_32097(0f, 0f, -2f, 1f, 5f, 4f), class_5603.method_32091(-4.5f, -6f, 0f, 0f, 0f, 0.5236f));
        head.method_32117("left_ear", class_5606.method_32108().method_32101(51, 6).method_32097(0f, 0f, -2f, 1f, 5f, 4f), class_5603.method_32091(4.5f, -6f, 0f, 0f, 0f, -0.5236f));
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        float flap = animationProgress * 0.1f + limbAngle * 0.5f;
        float swing = 0.08f + limbDistance * 0.4f;
        field_22712.field_3674 = -0.5236f - (float) Math.cos(flap * 1.2f) * swing;
        field_22711.field_3674 = 0.5236f + (float) Math.cos(flap) * swing;
    }
}
