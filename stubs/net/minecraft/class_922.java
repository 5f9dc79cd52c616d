// Stand-in for Minecraft's LivingEntityRenderer (yarn: net.minecraft.client.render.entity.LivingEntityRenderer), plain: orients the entity, animates its model and renders it with the entity's texture.
package net.minecraft;

import mod.azure.azurelib.render.armor.AzArmorRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererRegistry;
import mod.azure.azurelib.render.item.AzItemRenderer;
import mod.azure.azurelib.render.item.AzItemRendererRegistry;
import org.joml.Quaternionf;

/**
 * Orients, animates and draws a living entity's model with its texture, then the parent's label;
 * unlike Minecraft, it has no feature renderer list, only fixed AzureLib armor and main-hand item
 * lookups.
 */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737; // model

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    @Override
    public M method_4038() { return field_4737; } // getModel

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { // render
        matrices.method_22903();
        field_4737.field_3448 = entity.method_6109();
        float bodyYaw = lerp(tickDelta, entity.field_6220, entity.field_6283);
        float headYaw = lerp(tickDelta, entity.field_6259, entity.field_6241) - bodyYaw;
        float pitch = lerp(tickDelta, entity.field_6004, entity.method_36455());
        float age = entity.field_6012 + tickDelta;
        matrices.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180f - bodyYaw)));
        matrices.method_22905(-1f, -1f, 1f);
        method_4042(entity, matrices, tickDelta);
        matrices.method_46416(0f, -1.501f, 0f);
        float limbDistance = entity.field_42108.method_48570(tickDelta);
        float limbAngle = entity.field_42108.method_48572(tickDelta);
        field_4737.method_2816(entity, limbAngle, limbDistance, tickDelta);
        field_4737.method_2819(entity, limbAngle, limbDistance, age, headYaw, pitch);
        // This stub draws nothing for an invisible entity; Minecraft may draw it translucent.
        if (!entity.method_5767()) {
            class_4588 v = vertexConsumers.getBuffer(field_4737.method_23500(method_3931(entity)));
            // Death time is ignored here; Minecraft also tints a dying entity red.
            int overlay = entity.field_6235 > 0 ? class_4608.packUv(0, 3) : class_4608.field_21444;
            field_4737.method_2828(matrices, v, light, overlay, 1f, 1f, 1f, 1f);
            for (class_1304 slot : new class_1304[] {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
                class_1799 worn = entity.method_6118(slot); // the armor feature: AzureLib armor renderers draw what is worn
                AzArmorRenderer armor = worn.method_7960() ? null : AzArmorRendererRegistry.lookup(worn.method_7909());
                if (armor != null) armor.render(entity, worn, matrices, vertexConsumers, light);
            }
            class_1799 held = entity.method_6047(); // the held-item feature: AzureLib item renderers draw the main-hand item
            AzItemRenderer item = held.method_7960() ? null : AzItemRendererRegistry.lookup(held.method_7909());
            if (item != null) item.renderByItem(held, class_811.THIRD_PERSON_RIGHT_HAND, matrices, vertexConsumers, light);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    protected void method_4042(T entity, class_4587 matrices, float amount) {} // scale

    @Override
    protected boolean method_3921(T entity) { return super.method_3921(entity) && !entity.method_5767(); } // hasLabel

    static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
}
