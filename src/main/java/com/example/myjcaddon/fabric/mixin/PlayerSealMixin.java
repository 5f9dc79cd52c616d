/*
 * Overrides arm, sleeve and head rotations on the player model while the client marks that player
 * as sealing. It runs after the normal `setupAnim` so its values replace vanilla's for that frame.
 * Hat and sleeve parts are copied or set alongside their base parts so the outer layer stays
 * aligned.
 */
package com.example.myjcaddon.fabric.mixin;

import com.example.myjcaddon.client.FrostTravelerClientSync;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3532;
import net.minecraft.class_572;
import net.minecraft.class_591;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Poses a sealing player's arms and head after the regular animation setup.
 */
@Mixin(class_591.class)
public abstract class PlayerSealMixin<T extends class_1309> {

    @Inject(method = "setupAnim", at = @At("RETURN"))
    private void myjcaddon$mistSealPose(T entity, float limbSwing, float limbSwingAmount,
                                        float ageInTicks, float netHeadYaw, float headPitch,
                                        CallbackInfo ci) {
        if (!(entity instanceof class_1657 player)) return;
        // Players not sealing keep the vanilla pose unchanged.
        if (!FrostTravelerClientSync.isSealing(player.method_5667())) return;

        // Rotations are in radians, so -2.9 swings the right arm almost straight up and -1.25
        // brings the left arm forward.
        final float MIST_SKY_XROT = -2.9F;
        final float MIST_CHEST_XROT = -1.25F;

        // Cross arms over chest
        final float MIST_CHEST_Y = -0.32F;
        final float MIST_CHEST_Z = -0.55F;

        // Tilt head down across chest
        final float MIST_HEAD_DOWN = 0.22F;

        // The same instance is cast twice, to its superclass type for arms and head and to the
        // player model type for the sleeves.
        class_572<?> self = (class_572<?>) (Object) this;

        // Right arm holds mist above head
        self.field_3401.field_3654 = MIST_SKY_XROT;
        self.field_3401.field_3675 = 0.1F;
        self.field_3401.field_3674 = 0.1F;

        // Left arm crosses over chest
        self.field_27433.field_3654 = MIST_CHEST_XROT;
        self.field_27433.field_3675 = MIST_CHEST_Y;
        self.field_27433.field_3674 = MIST_CHEST_Z;

        // Sleeves follow the arms
        class_591<?> playerModel = (class_591<?>) (Object) this;
        // Each sleeve takes the same three angles as its arm, or the outer layer would separate
        // from the arm.
        playerModel.field_3486.field_3654 = MIST_SKY_XROT;
        playerModel.field_3486.field_3675 = 0.1F;
        playerModel.field_3486.field_3674 = 0.1F;
        playerModel.field_3484.field_3654 = MIST_CHEST_XROT;
        playerModel.field_3484.field_3675 = MIST_CHEST_Y;
        playerModel.field_3484.field_3674 = MIST_CHEST_Z;

        // Tilt head down
        self.field_3398.field_3654 = class_3532.method_15363(
                self.field_3398.field_3654 + (MIST_HEAD_DOWN - self.field_3398.field_3654) * 0.6F,
                -0.6F, 0.6F);
        // Hat follows the head
        self.field_3394.method_17138(self.field_3398);
    }
}
