/*
 * Renders the calamity bug with a body baked from the game's own silverfish layer and a texture
 * from this mod. It casts no shadow and shows no name tag.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.wonderofu.CalamityBugEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_604;
import net.minecraft.class_927;

/**
 * CalamityBug 渲染器
 * 使用 Minecraft 原版银蠹虫模型。
 */
public class CalamityBugRenderer extends class_927<CalamityBugEntity, class_604<CalamityBugEntity>> {

    private static final class_2960 TEXTURE =
            new class_2960("myjcaddon", "textures/entity/calamity_bug.png");

    /**
     * Only the vanilla layer id is referenced here, so the shape comes from the game's baked layer
     * and only the texture differs.
     */
    private static final class_5601 SILVERFISH_LAYER =
            new class_5601(new class_2960("minecraft", "silverfish"), "main");

    public CalamityBugRenderer(class_5617.class_5618 context) {
        // The trailing 0.0f is the shadow radius, so no shadow is drawn.
        super(context, new class_604<>(context.method_32167(SILVERFISH_LAYER)), 0.0f);
    }

    @Override
    public class_2960 method_3931(CalamityBugEntity entity) {
        // Every bug shares this one texture, whatever the entity's state.
        return TEXTURE;
    }

    @Override
    protected boolean method_4071(CalamityBugEntity entity) {
        // 不显示名称标签
        return false;
    }
}
