// Stand-in for Minecraft's PlayerEntityModel (yarn: net.minecraft.client.render.entity.model.PlayerEntityModel), plain: the biped plus sleeves, pants and jacket that follow it.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484; // leftSleeve
    public final class_630 field_3486; // rightSleeve
    public final class_630 field_3482; // leftPants
    public final class_630 field_3479; // rightPants
    public final class_630 field_3483; // jacket

    /**
     * thinArms is ignored here; Minecraft's player model keeps it to place held items for slim
     * arms.
     */
    public class_591(class_630 root, boolean thinArms) {
        super(root);
        field_3484 = root.method_32086("left_sleeve");
        field_3486 = root.method_32086("right_sleeve");
        field_3482 = root.method_32086("left_pants");
        field_3479 = root.method_32086("right_pants");
        field_3483 = root.method_32086("jacket");
    }

    /** The plain player shape (yarn: getTexturedModelData): the biped and its outer layer. */
    public static class_5609 playerData(boolean slim) {
        float arm = slim ? 3f : 4f;
        class_5609 data = bipedData(4f, 12f);
        class_5610 root = data.method_32111();
        root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16).method_32097(-arm + 1f, -2f, -2f, arm, 12f, 4f), class_5603.method_32090(-5f, 2f, 0f));
        root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48).method_32097(-1f, -2f, -2f, arm, 12f, 4f), class_5603.method_32090(5f, 2f, 0f));
        // The outer layer here is the same size as the limbs; Minecraft's player model inflates
        // sleeves, pants and jacket by 0.25 and pivots slim arms at 2.5.
        root.method_32117("left_sleeve", class_5606.method_32108().method_32101(48, 48).method_32097(-1f, -2f, -2f, arm, 12f, 4f), class_5603.method_32090(5f, 2f, 0f));
        root.method_32117("right_sleeve", class_5606.method_32108().method_32101(40, 32).method_32097(-arm + 1f, -2f, -2f, arm, 12f, 4f), class_5603.method_32090(-5f, 2f, 0f));
        root.method_32117("left_pants", class_5606.method_32108().method_32101(0, 48).method_32097(-2f, 0f, -2f, 4f, 12f, 4f), class_5603.method_32090(1.9f, 12f, 0f));
        root.method_32117("right_pants", class_5606.method_32108().method_32101(0, 32).method_32097(-2f, 0f, -2f, 4f, 12f, 4f), class_5603.method_32090(-1.9f, 12f, 0f));
        root.method_32117("jacket", class_5606.method_32108().method_32101(16, 32).method_32097(-4f, 0f, -2f, 8f, 12f, 4f), class_5603.field_27701);
        return data;
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) { // setAngles
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        field_3484.method_17138(field_27433);
        field_3486.method_17138(field_3401);
        field_3482.method_17138(field_3397);
        field_3479.method_17138(field_3392);
        field_3483.method_17138(field_3391);
    }

    @Override
    public void method_2828(class_4587 m, class_4588 v, int light, int overlay, float r, float g, float b, float a) { // render
        super.method_2828(m, v, light, overlay, r, g, b, a);
        renderParts(m, v, light, overlay, r, g, b, a, field_3484, field_3486, field_3482, field_3479, field_3483);
    }
}
