/*
 * Renders the car entity from an AzureLib geo model and texture at half size, turned a quarter
 * turn before drawing. SCALE feeds both the config's scale and the shadow field set in the
 * constructor.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.wonderofu.CarEntity;

import mod.azure.azurelib.render.entity.AzEntityRenderer;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;

/**
 * 汽车投射物渲染器
 * 使用 AzureLib 渲染 geo 模型。
 */
public class CarRenderer extends AzEntityRenderer<CarEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960(WonderOfUAddon.MOD_ID, "geo/car_projectile.geo.json");
    private static final class_2960 TEXTURE_RES =
            new class_2960(WonderOfUAddon.MOD_ID, "textures/entity/car/car.png");

    /**
     * 模型缩放，同时用作阴影半径。
     */
    private static final float SCALE = 0.5f;

    public CarRenderer(class_5617.class_5618 renderProvider) {
        super(createConfig(), renderProvider);
        this.field_4673 = SCALE;
    }

    private static AzEntityRendererConfig<CarEntity> createConfig() {
        // No animator provider is set here, unlike FlagRenderer, so the config carries only the
        // model, the texture and the scale.
        return AzEntityRendererConfig.<CarEntity>builder(MODEL_RES, TEXTURE_RES)
                .setScale(SCALE)
                .build();
    }

    @NotNull
    @Override
    public class_2960 method_3931(@NotNull CarEntity carEntity) {
        // Returns the same texture the config was built with.
        return TEXTURE_RES;
    }

    /** 绕 Y 轴旋转 90° 后再渲染。 */
    @Override
    public void method_3936(CarEntity entity, float entityYaw, float partialTick,
                       class_4587 poseStack, class_4597 bufferSource, int packedLight) {

        // Push and pop bracket the rotation so that it applies only to this car and leaves the
        // caller's pose stack as it was.
        poseStack.method_22903();
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(90f));
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }
}
