// Stand-in for Minecraft's BipedEntityModel (yarn: net.minecraft.client.render.entity.model.BipedEntityModel), plain:
// head, hat, body, arms and legs with a simple walk animation.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    public final class_630 field_3398; // head
    public final class_630 field_3394; // hat
    public final class_630 field_3391; // body
    public final class_630 field_3401; // rightArm
    public final class_630 field_27433; // leftArm
    public final class_630 field_3392; // rightLeg
    public final class_630 field_3397; // leftLeg
    public boolean field_3400; // sneaking

    public class_572(class_630 root) {
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    /** The plain biped shape (yarn: getModelData), arms of the given width and limbs of the given length. */
    public static class_5609 bipedData(float armWidth, float limbLength) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("head", class_5606.method_32108().method_32101(0, 0).method_32097(-4f, -8f, -4f, 8f, 8f, 8f), class_5603.field_27701);
        root.method_32117("hat", class_5606.method_32108().method_32101(32, 0).method_32097(-4f, -8f, -4f, 8f, 8f, 8f), class_5603.field_27701);
        root.method_32117("body", class_5606.method_32108().method_32101(16, 16).method_32097(-4f, 0f, -2f, 8f, 12f, 4f), class_5603.field_27701);
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-armWidth + 1f, -2f, -armWidth / 2f, armWidth, limbLength, armWidth), class_5603.method_32090(-5f, 2f, 0f));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-1f, -2f, -armWidth / 2f, armWidth, limbLength, armWidth), class_5603.method_32090(5f, 2f, 0f));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-armWidth / 2f, 0f, -armWidth / 2f, armWidth, limbLength, armWidth), class_5603.method_32090(-1.9f, 12f, 0f));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 16).method_32097(-armWidth / 2f, 0f, -armWidth / 2f, armWidth, limbLength, armWidth), class_5603.method_32090(1.9f, 12f, 0f));
        return data;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { // setAngles
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { // setAngles
        float rad = (float) Math.PI / 180f;
        field_3398.field_3675 = headYaw * rad;
        field_3398.field_3654 = headPitch * rad;
        // Arm swing here follows the walk only; Minecraft's biped also applies held-item poses,
        // riding, swimming and the attack swing.
        field_3401.field_3654 = (float) Math.cos(limbAngle * 0.6662f + Math.PI) * 2f * limbDistance * 0.5f;
        field_27433.field_3654 = (float) Math.cos(limbAngle * 0.6662f) * 2f * limbDistance * 0.5f;
        field_3401.field_3674 = field_27433.field_3674 = 0f;
        field_3401.field_3675 = field_27433.field_3675 = 0f;
        field_3392.field_3654 = (float) Math.cos(limbAngle * 0.6662f) * 1.4f * limbDistance;
        field_3397.field_3654 = (float) Math.cos(limbAngle * 0.6662f + Math.PI) * 1.4f * limbDistance;
        // Sneaking only tilts the body here; Minecraft's biped also moves the arms, legs and head
        // when sneaking.
        field_3391.field_3654 = field_3400 ? 0.5f : 0f;
        field_3394.method_17138(field_3398);
    }

    @Override
    public void method_2828(class_4587 m, class_4588 v, int light, int overlay, float r, float g, float b, float a) { // render
        renderParts(m, v, light, overlay, r, g, b, a, field_3398, field_3391, field_3401, field_27433, field_3392, field_3397, field_3394);
    }
}
