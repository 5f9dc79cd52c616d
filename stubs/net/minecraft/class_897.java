// Stand-in for Minecraft's EntityRenderer (yarn: net.minecraft.client.render.entity.EntityRenderer), plain: the
// texture, the shadow radius and the name label, drawn into the recording buffer.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    private static final class_1921 LABEL = class_1921.method_23028(new class_2960("minecraft", "default"));
    protected final class_327 field_4674; // textRenderer (of the context)
    protected float field_4673; // shadowRadius
    protected float field_4672 = 1f; // shadowOpacity

    protected class_897(class_5617.class_5618 context) { this.field_4674 = context.method_32171(); }

    public abstract class_2960 method_3931(T entity); // getTexture

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        if (method_3921(entity)) {
            matrices.method_22903();
            matrices.method_22904(0.0, entity.method_23320() - entity.method_23318() + 0.5, 0.0);
            class_4588 v = vertexConsumers.getBuffer(LABEL);
            for (int i = 0; i < 4; i++) v.method_22918(matrices.method_23760().method_23761(), i % 2, i / 2, 0f).method_1344();
            matrices.method_22909();
        }
    }

    protected boolean method_3921(T entity) { return entity.method_5733(); } // hasLabel
}
