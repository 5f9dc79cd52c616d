// Stand-in for Minecraft's EndermanEntityModel (yarn: net.minecraft.client.render.entity.model.EndermanEntityModel), plain: a biped with long thin limbs and a slow stride.
package net.minecraft;

public class class_566<T extends class_1309> extends class_572<T> {
    public class_566(class_630 root) { super(root); }

    public static class_5607 data() { return class_5607.method_32110(bipedData(2f, 30f), 64, 32); }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        for (class_630 limb : new class_630[]{field_3401, field_27433, field_3392, field_3397}) {
            limb.field_3654 = Math.max(-0.4f, Math.min(0.4f, limb.field_3654 * 0.5f));
        }
    }
}
