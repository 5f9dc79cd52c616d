/*
 * Draws every calamity projectile through one CalamityProjectileModel. It chooses the texture from
 * the entity's projectile type id and scales up only the car form. The model is baked from LAYER
 * and picks its visible group from that same id, so shape, texture and scale all key off one
 * value.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.stand.wonderofu.CalamityProjectileEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_927;

/**
 * 投射物渲染器
 * 统一渲染所有 5 种投射物形态。
 */
public class CalamityProjectileRenderer extends class_927<CalamityProjectileEntity, CalamityProjectileModel> {

    /**
     * The constructor bakes the model from this layer id through the renderer context.
     */
    public static final class_5601 LAYER = new class_5601(
            new class_2960(WonderOfUAddon.MOD_ID, "calamity_projectile"), "main");

    private static final class_2960 CHAIR =
            new class_2960(WonderOfUAddon.MOD_ID, "textures/entity/projectiles/chair.png");
    private static final class_2960 UMBRELLA =
            new class_2960(WonderOfUAddon.MOD_ID, "textures/entity/projectiles/umbrella.png");
    private static final class_2960 STEEL_PIPE =
            new class_2960(WonderOfUAddon.MOD_ID, "textures/entity/projectiles/steel_pipe.png");
    /**
     * Unlike the other forms, the car texture lives under textures/entity/car, the same file
     * CarRenderer uses.
     */
    private static final class_2960 CAR =
            new class_2960(WonderOfUAddon.MOD_ID, "textures/entity/car/car.png");
    private static final class_2960 AIRPLANE_DOOR =
            new class_2960(WonderOfUAddon.MOD_ID, "textures/entity/projectiles/airplane_door.png");

    public CalamityProjectileRenderer(class_5617.class_5618 context) {
        // The 0.0f shadow radius means no projectile form casts a shadow.
        super(context, new CalamityProjectileModel(context.method_32167(LAYER)), 0.0f);
    }

    @Override
    public class_2960 method_3931(CalamityProjectileEntity entity) {
        return switch (entity.getProjectileTypeId()) {
            case CalamityProjectileModel.TYPE_UMBRELLA -> UMBRELLA;
            case CalamityProjectileModel.TYPE_STEEL_PIPE -> STEEL_PIPE;
            case CalamityProjectileModel.TYPE_AIRPLANE_DOOR -> AIRPLANE_DOOR;
            case CalamityProjectileModel.TYPE_CAR -> CAR;
            // The chair and any unrecognised id both land here.
            default -> CHAIR;
        };
    }

    // 不显示名称标签。
    @Override
    protected boolean method_4071(CalamityProjectileEntity entity) {
        return false;
    }

    /**
     * 汽车形态放大 4 倍，其余形态保持原尺寸。
     */
    @Override
    protected void method_4042(CalamityProjectileEntity entity, class_4587 poseStack, float partialTickTime) {

        switch (entity.getProjectileTypeId()) {
            // The scale hook acts on the pose stack before the model draws, so the car's 10-unit
            // body comes out 40 units long, which is 2.5 blocks.
            case CalamityProjectileModel.TYPE_CAR -> poseStack.method_22905(4.0f, 4.0f, 4.0f);
            default -> {
            }
        }
    }
}
