// Stand-in for Minecraft's ZombieEntityModel (yarn: net.minecraft.client.render.entity.model.ZombieEntityModel), plain: a biped holding its arms out.
package net.minecraft;

public class class_623<T extends class_1642> extends class_572<T> {
    public class_623(class_630 root) { super(root); }

    public static class_5607 data() { return class_5607.method_32110(bipedData(4f, 12f), 64, 64); }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        float bob = (float) Math.sin(animationProgress * 0.067f) * 0.05f;
        field_3401.field_3654 = -(float) Math.PI / 2f + bob;
        // No attack raise or arm roll here, unlike Minecraft's zombie.
        field_27433.field_3654 = -(float) Math.PI / 2f - bob;
    }
}
