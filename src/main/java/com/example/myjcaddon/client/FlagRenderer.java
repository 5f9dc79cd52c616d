/*
 * Renders the flag entity from an AzureLib geo model and texture at unit scale with a 0.3 shadow.
 * Animation comes from a FlagEntityAnimator that the config supplies.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.d4c.FlagEntity;

import mod.azure.azurelib.render.entity.AzEntityRenderer;
import mod.azure.azurelib.render.entity.AzEntityRendererConfig;

import net.minecraft.class_2960;
import net.minecraft.class_5617;

import org.jetbrains.annotations.NotNull;

/**
 * 旗帜弹渲染器。
 * 渲染器只负责模型与贴图，动画交给 FlagEntityAnimator。
 */
public class FlagRenderer extends AzEntityRenderer<FlagEntity> {

    private static final class_2960 MODEL_RES =
            new class_2960(WonderOfUAddon.MOD_ID, "geo/qizhi.geo.json");

    private static final class_2960 TEXTURE_RES =
            new class_2960(WonderOfUAddon.MOD_ID, "textures/entity/projectiles/qizhi.png");

    public FlagRenderer(class_5617.class_5618 renderProvider) {
        super(createConfig(), renderProvider);
        // field_4673 is the inherited shadow radius, so the flag casts a 0.3-block shadow.
        this.field_4673 = 0.3f;
    }

    private static AzEntityRendererConfig<FlagEntity> createConfig() {
        // FlagEntityAnimator::new is passed in as a factory, so animators are created through the
        // config rather than being built here.
        return AzEntityRendererConfig.<FlagEntity>builder(MODEL_RES, TEXTURE_RES)
                .setScale(1.0f)
                .setAnimatorProvider(FlagEntityAnimator::new)
                .build();
    }

    @NotNull
    @Override
    public class_2960 method_3931(@NotNull FlagEntity entity) {
        return TEXTURE_RES;
    }
}
