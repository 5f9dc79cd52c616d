// Stand-in for Minecraft's CreeperEntityModel (yarn: net.minecraft.client.render.entity.model.CreeperEntityModel), plain: head, body and four legs.
package net.minecraft;

public class class_562<T extends class_1297> extends class_583<T> {
    private final class_630 head, body, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg;

    public class_562(class_630 root) {
        head = root.method_32086("head");
        body = root.method_32086("body");
        rightHindLeg = root.method_32086("right_hind_leg");
        leftHindLeg = root.method_32086("left_hind_leg");
        rightFrontLeg = root.method_32086("right_front_leg");
        leftFrontLeg = root.method_32086("left_front_leg");
    }

    /**
     * Minecraft's version takes a dilation argument that grows the cuboids for the charged
     * overlay; this one has none, so every cuboid keeps its plain size.
     */
    public static class_5607 data() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4f, -8f, -4f, 8f, 8f, 8f), class_5603.method_32090(0f, 6f, 0f));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32097(-4f, 0f, -2f, 8f, 12f, 4f), class_5603.method_32090(0f, 6f, 0f));
        class_5606 leg = class_5606.method_32108().method_32101(0, 16).method_32097(-2f, 0f, -2f, 4f, 6f, 4f);
        root.method_32117("right_hind_leg", leg, class_5603.method_32090(-2f, 18f, 4f));
        root.method_32117("left_hind_leg", leg, class_5603.method_32090(2f, 18f, 4f));
        root.method_32117("right_front_leg", leg, class_5603.method_32090(-2f, 18f, -4f));
        root.method_32117("left_front_leg", leg, class_5603.method_32090(2f, 18f, -4f));
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        head.field_3675 = headYaw * (float) Math.PI / 180f;
        head.field_3654 = headPitch * (float) Math.PI / 180f;
        float swing = (float) Math.cos(limbAngle * 0.6662f) * 1.4f * limbDistance;
        rightHindLeg.field_3654 = leftFrontLeg.field_3654 = swing;
        leftHindLeg.field_3654 = rightFrontLeg.field_3654 = -swing;
    }

    @Override
    public void method_2828(class_4587 m, class_4588 v, int light, int overlay, float r, float g, float b, float a) {
        renderParts(m, v, light, overlay, r, g, b, a, head, body, rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg);
    }
}
