/*
 * Supplies AzureLib with the animation setup for FlagEntity. registerControllers adds one
 * controller named by the addon's base controller constant, and getAnimationLocation points every
 * flag at the same animation file, so which clip plays is left to whatever drives that controller.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.d4c.FlagEntity;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import mod.azure.azurelib.animation.impl.AzEntityAnimator;

import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

/**
 * 旗帜弹动画器：单个 base_controller，播放 qizhi 动画（由 FlagEntity 的 AzCommand 触发）。
 */
public class FlagEntityAnimator extends AzEntityAnimator<FlagEntity> {
    private static final class_2960 ANIMATION =
            new class_2960(WonderOfUAddon.MOD_ID, "animations/qizhi.animation.json");

    @Override
    public void registerControllers(@NotNull AzAnimationControllerContainer<FlagEntity> container) {
        // The empty array fills the varargs slot, so no second controller is added.
        container.add(
                AzAnimationController.builder(this, WonderOfUAddon.BASE_CONTROLLER).build(),
                new AzAnimationController[0]
        );
    }

    @Override
    public @NotNull class_2960 getAnimationLocation(@NotNull FlagEntity animatable) {
        return ANIMATION;
    }
}
