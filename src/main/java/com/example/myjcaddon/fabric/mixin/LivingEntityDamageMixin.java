/*
 * Adjusts incoming damage on every living entity before the vanilla hurt logic reads it. The
 * amount passes through the disguise system and then the love-train handler, and the final value
 * replaces the original argument.
 */
package com.example.myjcaddon.fabric.mixin;

import com.example.myjcaddon.common.stand.d4c.LoveTrainHandler;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseSystem;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class LivingEntityDamageMixin {

    /**
     * `argsOnly` with a float return targets the float damage argument. At HEAD, the returned
     * value is what the rest of `hurt` sees, so a zero from either handler reaches vanilla code as
     * zero damage.
     */
    @ModifyVariable(method = "hurt",
                    at = @At("HEAD"), argsOnly = true)
    private float myjcaddon$disguiseAdjustDamage(float amount, class_1282 source) {
        class_1309 self = (class_1309) (Object) this;
        // Disguise adjustments run first.
        float result = DisguiseSystem.onHurt(self, source, amount);
        // Love-train modification is applied on top.
        return LoveTrainHandler.onHurtModify(self, source, result);
    }
}
