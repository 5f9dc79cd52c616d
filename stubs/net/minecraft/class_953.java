// Stand-in for Minecraft's FlyingItemEntityRenderer (yarn: net.minecraft.client.render.entity.FlyingItemEntityRenderer), plain: a camera-facing quad on the item atlas.
package net.minecraft;

public class class_953<T extends class_1297> extends class_897<T> {
    private static final class_2960 ITEM_ATLAS = new class_2960("minecraft", "textures/atlas/blocks.png");
    private final float scale;

    /**
     * The lit argument is ignored, unlike Minecraft, where it renders the item at full brightness.
     */
    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        super(context);
        this.scale = scale;
    }

    public class_953(class_5617.class_5618 context) { this(context, 1f, false); }

    @Override
    public class_2960 method_3931(T entity) { return ITEM_ATLAS; } // getTexture

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_310 client = class_310.method_1551();
        if (entity.field_6012 >= 2 || client == null || client.field_1724 == null || client.field_1724.method_5858(entity) >= 12.25) {
            matrices.method_22903();
            matrices.method_22905(scale, scale, scale);
            class_4588 v = vertexConsumers.getBuffer(class_1921.method_23576(method_3931(entity)));
            for (int i = 0; i < 4; i++) v.method_22918(matrices.method_23760().method_23761(), (i % 2) - 0.5f, i / 2 - 0.25f, 0f).method_1344();
            matrices.method_22909();
        }
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
