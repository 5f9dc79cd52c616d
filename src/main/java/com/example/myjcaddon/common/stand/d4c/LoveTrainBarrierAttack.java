/*
 * Defines a non-blockable move that does nothing to targets it hits; its work is in the static
 * handleActivation, which toggles a barrier status effect on the user. On the server, if the user
 * already has the effect, it is removed early with a deactivation sound and a particle puff.
 * Otherwise the effect is applied for BARRIER_DURATION ticks, with a sound, a ring of gold
 * particle columns and a burst. The nested Type singleton supplies the codec, and copy rebuilds
 * the move from its nine settings.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.stand.D4CBaseEntity;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lombok.NonNull;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.enums.BlockableType;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public final class LoveTrainBarrierAttack extends AbstractSimpleAttack<LoveTrainBarrierAttack, D4CBaseEntity> {

    /**
     * 310 ticks is about 15.5 seconds at 20 ticks per second; a second activation before then
     * cancels it.
     */
    public static final int BARRIER_DURATION = 310;

    public LoveTrainBarrierAttack(int cooldown, int windup, int duration,
                                  float moveDistance, float damage, int stun,
                                  float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        withBlockableType(BlockableType.NON_BLOCKABLE);
        withInfo(class_2561.method_43471("move.myjcaddon.d4c_love_train.ultimate"),
                class_2561.method_43471("move.myjcaddon.d4c_love_train.ultimate.desc"));
    }

    @Override
    public @NonNull MoveType<LoveTrainBarrierAttack> getMoveType() {
        return Type.INSTANCE;
    }

    /**
     * Empty, so targets in the hitbox get no damage, stun or knockback handling from this class;
     * the move's effect comes only from handleActivation.
     */
    @Override
    protected void processTarget(D4CBaseEntity attacker, class_1309 target,
                                 class_243 kbVec, class_1282 damageSource) {}

    public static void handleActivation(D4CBaseEntity attacker, class_1309 user) {
        // Returns early on the client; the cast below needs the server level for sounds and
        // particles.
        if (attacker.method_37908().method_8608()) return;

        class_3218 serverLevel = (class_3218) attacker.method_37908();

        // Whether the user has the effect is the only toggle state; nothing else records whether
        // the barrier is on.
        if (user.method_6059(ModEffects.LOVE_TRAIN_BARRIER.get())) {
            // Deactivation
            user.method_6016(ModEffects.LOVE_TRAIN_BARRIER.get());
            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    ModSoundRegistry.D4C_BARRIER_DEACTIVATE.get(), class_3419.field_15248, 1.0f, 1.0f);
            serverLevel.method_14199(class_2398.field_23190,
                    user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    20, 0.5, 1.0, 0.5, 0.3);
        } else {
            // Activation
            user.method_6092(new class_1293(ModEffects.LOVE_TRAIN_BARRIER.get(),
                    BARRIER_DURATION, 0, false, true, true));
            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    ModSoundRegistry.D4C_BARRIER.get(), class_3419.field_15248, 1.0f, 1.0f);

            // Gold pillar: a ring of eight particle columns around the user.
            final double radius = 1.0; // Pillar radius
            // Eight columns 45 degrees apart at radius 1. For i = 2 the angle is 90 degrees, so dx
            // = 0 and dz = 1, which puts that column one block along +z from the user.
            for (int i = 0; i < 8; i++) {
                double angle = Math.toRadians(45 * i);
                double dx = Math.cos(angle);
                double dz = Math.sin(angle);
                double px = user.method_23317() + dx * radius;
                double pz = user.method_23321() + dz * radius;
                // Generate vertical particles using the ModParticleTypes.GOLD_LIGHT particle.
                for (double height = 0.0; height <= 3.5; height += 0.3) {
                    // Heights run 0.0, 0.3 … 3.3, which is twelve steps, since the next value 3.6
                    // passes 3.5. That gives 96 particles over eight columns, each with no spread
                    // or speed.
                    serverLevel.method_14199(ModParticleTypes.GOLD_LIGHT.get(),
                            px, user.method_23318() + height, pz,
                            1, 0.0, 0.0, 0.0, 0.0);
                }
            }
            // Additional burst
            serverLevel.method_14199(class_2398.field_11207,
                    user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    15, 0.5, 0.5, 0.5, 0.05);
            serverLevel.method_14199(class_2398.field_17909,
                    user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    3, 0.2, 0.2, 0.2, 0.0);
        }
    }

    @Override @NonNull protected LoveTrainBarrierAttack getThis() { return this; }

    @Override @NonNull
    public LoveTrainBarrierAttack copy() {
        // Builds a fresh instance from the nine getters; copyExtras then carries the remaining
        // configuration across.
        return copyExtras(new LoveTrainBarrierAttack(
                getCooldown(), getWindup(), getDuration(),
                getMoveDistance(), getDamage(), getStun(),
                getHitboxSize(), getKnockback(), getOffset()));
    }

    public static class Type extends AbstractSimpleAttack.Type<LoveTrainBarrierAttack> {
        public static final LoveTrainBarrierAttack.Type INSTANCE = new LoveTrainBarrierAttack.Type();

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<LoveTrainBarrierAttack>, LoveTrainBarrierAttack>
        buildCodec(RecordCodecBuilder.Instance<LoveTrainBarrierAttack> instance) {
            // Decodes through the nine-argument constructor reference.
            return attackDefault(instance, LoveTrainBarrierAttack::new);
        }
    }
}
