// Stand-in for Minecraft's StatusEffectCategory (yarn: net.minecraft.entity.effect.StatusEffectCategory), plain: only what the mod calls.
package net.minecraft;

public enum class_4081 {
    field_18271, // BENEFICIAL
    field_18272, // HARMFUL
    field_18273  // NEUTRAL
}
