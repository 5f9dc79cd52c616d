// Stand-in for Minecraft's ZombieVillagerEntityModel (yarn: net.minecraft.client.render.entity.model.ZombieVillagerEntityModel), plain: a biped with a villager nose, arms held out.
package net.minecraft;

public class class_619<T extends class_1641> extends class_572<T> {
    public class_619(class_630 root) { super(root); }

    public static class_5607 data() {
        class_5609 data = bipedData(4f, 12f);
        data.method_32111().method_32116("head").method_32117("nose", class_5606.method_32108().method_32101(24, 0).method_32097(-1f, -3f, -6f, 2f, 4f, 2f), class_5603.field_27701);
        return class_5607.method_32110(data, 64, 64);
    }

    @Override
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        super.method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
        // Arms stay fixed straight out; Minecraft's zombie villager also swings and raises them
        // when attacking.
        field_3401.field_3654 = field_27433.field_3654 = -(float) Math.PI / 2f;
    }
}
