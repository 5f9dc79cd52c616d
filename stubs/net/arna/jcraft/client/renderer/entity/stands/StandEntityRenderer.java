// Stand-in for JCraft's StandEntityRenderer, plain: draws the stand as a textured body (translucent when its alpha is
// overridden, nothing at alpha 0) with the stand type's texture for its skin.
package net.arna.jcraft.client.renderer.entity.stands;

import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class StandEntityRenderer<T extends StandEntity<?, ?>> extends net.minecraft.class_897<T> {
    protected final StandType standType;

    public StandEntityRenderer(class_5617.class_5618 context, StandType standType) {
        super(context);
        this.standType = standType;
        this.field_4673 = 0.5f;
    }

    /** <ns>:textures/entity/stands/<path>.png for skin 0, <path>_<skin>.png for the others. */
    @Override public class_2960 method_3931(T entity) {
        int skin = entity.getSkin();
        class_2960 id = standType.getId();
        return new class_2960(id.method_12836(), "textures/entity/stands/" + id.method_12832() + (skin == 0 ? "" : "_" + skin) + ".png");
    }

    @Override public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        float alpha = entity.getAlphaOverride();
        if (alpha != 0f) {
            class_1921 layer = alpha > 0f && alpha < 1f ? class_1921.method_23580(method_3931(entity)) : class_1921.method_23578(method_3931(entity));
            matrices.method_22903();
            class_4588 body = vertexConsumers.getBuffer(layer);
            for (int i = 0; i < 4; i++) body.method_22918(matrices.method_23760().method_23761(), (i % 2) - 0.5f, (i / 2) * 1.8f, 0f).method_1344();
            matrices.method_22909();
        }
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}
