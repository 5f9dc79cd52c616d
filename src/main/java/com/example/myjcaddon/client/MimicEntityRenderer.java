/*
 * Draws MimicEntity with a wide-armed player model and a 0.5 shadow, taking the skin from the
 * entity's disguise profile through the client's skin lookup. A missing profile, a missing lookup
 * object or any exception during the lookup falls back to the Steve texture.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.entity.mimic.MimicEntity;
import com.mojang.authlib.GameProfile;

import net.minecraft.class_1071;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_927;

public class MimicEntityRenderer extends class_927<MimicEntity, class_591<MimicEntity>> {
    private static final class_2960 STEVE = new class_2960("textures/entity/player/wide/steve.png");

    public MimicEntityRenderer(class_5617.class_5618 ctx) {
        // slim=false selects the wide-arm model, matching the wide Steve fallback texture.
        super(ctx, new class_591<>(ctx.method_32167(class_5602.field_27577), /*slim=*/false), 0.5f);
    }

    @Override
    public class_2960 method_3931(MimicEntity entity) {
        GameProfile profile = entity.getDisguiseProfile();
        if (profile == null) return STEVE;
        // guard for NPEs at early bootstrap
        class_1071 mgr = class_310.method_1551().method_1582();
        if (mgr == null) return STEVE;
        try {
            return mgr.method_44705(profile);
        } catch (Throwable t) {
            return STEVE;
        }
    }
}
