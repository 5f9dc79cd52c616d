// Stand-in for Minecraft's PlayerEntityRenderer (yarn: net.minecraft.client.render.entity.PlayerEntityRenderer), plain: the player model with the player's skin. Its render(LivingEntity, ...) methods are real methods here (the
// game has them as bridges), so the mod's PlayerRendererMixin can inject at their HEAD.
package net.minecraft;

public class class_1007 extends class_922<class_1309, class_591<class_1309>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(context.method_32167(slim ? class_5602.field_27581 : class_5602.field_27577), slim), 0.5f);
    }

    @Override
    public void method_3936(class_1309 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public void method_4054(class_1309 entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        field_4737.field_3400 = entity.method_5715();
        super.method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected void method_4042(class_1309 entity, class_4587 matrices, float amount) { // scale
        matrices.method_22905(0.9375f, 0.9375f, 0.9375f);
    }

    @Override
    public class_2960 method_3931(class_1309 entity) { // getTexture
        class_310 client = class_310.method_1551();
        if (entity instanceof class_1657 player && client != null) return client.method_1582().method_44705(player.method_7334());
        return class_1071.defaultSkin(entity.method_5667());
    }
}
