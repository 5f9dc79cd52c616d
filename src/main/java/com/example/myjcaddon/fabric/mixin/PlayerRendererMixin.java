/*
 * Replaces the player renderer's output with a mob model when the client knows the player is
 * disguised. The head injection checks for a synced disguise type and cancels the normal render.
 * It then builds the pose matrix, animates the mob model from the player's movement through a
 * dummy mob, and draws it with that type's texture.
 */
package com.example.myjcaddon.fabric.mixin;

import com.example.myjcaddon.client.FrostTravelerClientSync;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseType;

import net.minecraft.class_1007;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders a disguised player with the model of the mob it is disguised as.
 */
@Mixin(class_1007.class)
public abstract class PlayerRendererMixin extends class_922<class_1657, class_591<class_1657>> {

    protected PlayerRendererMixin(class_5617.class_5618 context,
                                  class_591<class_1657> model,
                                  float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At("HEAD"), cancellable = true)
    private void myjcaddon$renderDisguise(class_1309 entity, float entityYaw, float partialTick,
                                          class_4587 poseStack, class_4597 buffer,
                                          int packedLight, CallbackInfo callbackInfo) {
        // Non-player entities and players without a disguise fall through to the normal render
        // untouched.
        if (!(entity instanceof class_1657 player)) return;
        DisguiseType type = FrostTravelerClientSync.getDisguise(player.method_5667());
        if (type == null) return;

        // Cancelling at HEAD skips the whole vanilla player render, so only the mob model below is
        // drawn.
        callbackInfo.cancel();
        renderDisguisedAsMob(player, partialTick, poseStack, buffer, packedLight, type);
    }

    @SuppressWarnings("unchecked")
    private void renderDisguisedAsMob(class_1657 player, float partialTick,
                                      class_4587 poseStack, class_4597 buffer,
                                      int packedLight, DisguiseType type) {
        // The push is paired with the pop at the end, so the transforms here never leak into later
        // renders.
        poseStack.method_22903();

        // Body yaw is interpolated between the previous and current tick values so rotation stays
        // smooth between ticks.
        float bodyYaw = class_3532.method_16439(partialTick, player.field_6220, player.field_6283);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        // Vanilla mob renders use (-1,-1,1) to flip Y and Z for entity space.
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);
        method_4042(player, poseStack, partialTick);
        // Baby disguises halve the model on all axes before the vertical offset, so the offset is
        // scaled too.
        if (type.isBaby) poseStack.method_22905(0.5F, 0.5F, 0.5F);
        // Same vertical offset vanilla living-entity rendering uses.
        poseStack.method_46416(0.0F, -1.501F, 0.0F);

        class_583<class_1309> model = (class_583<class_1309>) FrostTravelerClientSync.modelFor(type);
        float ageInTicks = player.field_6012 + partialTick;
        // Limb swing values come from the player's own walk animation, so the mob's legs move at
        // the player's pace.
        float limbSwing = player.field_42108.method_48572(partialTick);
        float limbSwingAmount = player.field_42108.method_48570(partialTick);
        // Head yaw is made relative to the body, e.g. head 90 and body 60 give 30.
        float headYaw = class_3532.method_16439(partialTick, player.field_6259, player.field_6241) - bodyYaw;
        float headPitch = class_3532.method_16439(partialTick, player.field_6004, player.method_36455());

        class_1308 dummy = FrostTravelerClientSync.dummyFor(type);
        // Without a dummy mob, both animation calls are skipped and the model keeps whatever pose
        // it last held.
        if (dummy != null) {
            FrostTravelerClientSync.syncPlayerPoseToMob(player, dummy);
            model.method_2816(dummy, limbSwing, limbSwingAmount, partialTick);
            model.method_2819(dummy, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);
        }

        class_4588 vc = buffer.getBuffer(model.method_23500(FrostTravelerClientSync.textureFor(type)));
        // All four colour factors are 1, so the texture is drawn untinted and fully opaque.
        model.method_2828(poseStack, vc, packedLight, class_4608.field_21444,
                1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.method_22909();
    }
}
