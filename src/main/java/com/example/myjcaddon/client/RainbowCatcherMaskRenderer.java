/*
 * Renders the Rainbow Catcher mask as AzureLib armor, with a model and texture from the myjcaddon
 * namespace. The config supplies MaskAnimator through a constructor reference. MaskAnimator
 * registers a single controller named base_controller and returns the same animation file for
 * every item stack, so all masks share one animation source.
 */
package com.example.myjcaddon.client;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.armor.AzArmorRenderer;
import mod.azure.azurelib.render.armor.AzArmorRendererConfig;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

public class RainbowCatcherMaskRenderer extends AzArmorRenderer {
    private static final class_2960 MODEL = new class_2960("myjcaddon", "geo/jcraft_rainbow_catcher_mask.geo.json");
    private static final class_2960 TEXTURE = new class_2960("myjcaddon", "textures/armor/stands/jcraft_rainbow_catcher/default.png");
    private static final class_2960 ANIMATION = new class_2960("myjcaddon", "animations/jcraft_rainbow_catcher_mask.animation.json");

    public RainbowCatcherMaskRenderer() {
        super(AzArmorRendererConfig.builder(MODEL, TEXTURE)
                .setAnimatorProvider(MaskAnimator::new)
                .build());
    }

    /**
     * Minimal animator with a single base controller;
     * provides the animation JSON to play.
     */
    private static class MaskAnimator extends AzItemAnimator {
        @Override
        public void registerControllers(@NotNull AzAnimationControllerContainer<class_1799> container) {
            // The empty array means no controllers beyond base_controller are added.
            container.add(
                    AzAnimationController.builder(this, "base_controller").build(),
                    new AzAnimationController[0]
            );
        }

        @Override
        public @NotNull class_2960 getAnimationLocation(@NotNull class_1799 animatable) {
            // The stack argument is ignored, so every mask stack uses this one animation file.
            return ANIMATION;
        }
    }
}
