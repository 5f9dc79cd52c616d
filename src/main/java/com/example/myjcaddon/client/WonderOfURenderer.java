/*
 * Renders the WonderOfU stand with JCraft's stand renderer, passing the mod's WONDER_OF_U stand
 * type, whose supplier must already be registered when a renderer is constructed.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.class_5617;

/**
 * 段子手（WonderOfU）渲染器。
 * 直接继承 JCraft StandEntityRenderer，传入模组自定义替身类型 WONDER_OF_U。
 */
public class WonderOfURenderer extends StandEntityRenderer<WonderOfUEntity> {

    public WonderOfURenderer(class_5617.class_5618 context) {
        super(context, StandTypeRegistry.WONDER_OF_U.get());
    }
}
