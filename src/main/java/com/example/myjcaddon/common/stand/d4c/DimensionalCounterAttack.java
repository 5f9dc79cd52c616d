/*
 * Counter move for the D4CEntity stand type. A missed counter puts the stand into a 10-tick
 * counter-miss move and stuns the user for the same time. A successful counter does anything
 * further only if the countered source carries neither of the two tags read into isProjectile and
 * isMagic, the countered entity is non-null and the stand has a user. In that case a living target
 * takes 3 damage credited to the user, a 20-tick stun and cancelled moves. When the alternate
 * world is loaded and the fight is not already in it, both the target and the user are sent
 * through JCraft.dimensionHop, and sounds and particles mark the counter.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lombok.NonNull;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractCounterAttack;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.registry.JDimensionRegistry;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.common.attack.moves.shared.CounterMissMove;
import net.arna.jcraft.common.entity.stand.D4CEntity;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8111;

import org.jetbrains.annotations.NotNull;

public final class DimensionalCounterAttack extends AbstractCounterAttack<DimensionalCounterAttack, D4CEntity> {

    /**
     * Ten ticks, half the miss length used by AnnihilationCounter. whiff reuses it as the user's
     * stun duration.
     */
    private final CounterMissMove<D4CEntity> counterMiss = new CounterMissMove<>(10);
    /**
     * Passed as the last argument to both dimensionHop calls, so the target and the user get the
     * same hop length.
     */
    private static final int HOP_DURATION = 300;

    public DimensionalCounterAttack(final int cooldown, final int windup, final int duration, final float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
    }

    @Override @NonNull
    public MoveType<DimensionalCounterAttack> getMoveType() {
        return Type.INSTANCE;
    }

    @Override
    public void whiff(@NonNull D4CEntity attacker, @NonNull class_1309 user) {
        attacker.setMove(counterMiss, D4CEntity.State.COUNTER_MISS);
        JCraft.stun(user, counterMiss.getDuration(), 0);
    }

    @Override
    public void counter(@NonNull D4CEntity attacker, class_1297 countered, class_1282 counteredDamageSource) {
        super.counter(attacker, countered, counteredDamageSource);

        // Both tags are read after super.counter has run. If either matches, nothing below runs,
        // not even the sounds and particles.
        boolean isProjectile = counteredDamageSource.method_49708(class_8111.field_42323);
        boolean isMagic = counteredDamageSource.method_49708(class_8111.field_42349);

        if (countered != null && attacker.hasUser() && !isProjectile && !isMagic) {
            class_1309 user = attacker.getUserOrThrow();
            class_3218 serverLevel = (class_3218) attacker.method_37908();

            if (countered instanceof class_1309 livingEntity) {
                livingEntity.method_5643(livingEntity.method_37908().method_48963().method_48812(user), 3.0f);
                JCraft.stun(livingEntity, 20, 0);
                JUtils.cancelMoves(livingEntity);

                // Pull both the target and the user into the alternate universe
                if (JCraft.auWorld != null && !serverLevel.method_27983().equals(JDimensionRegistry.AU_DIMENSION_KEY)) {
                    // heightOffset is the difference of method_31605 between the alternate world
                    // and the current level, and halfOffset is what both entities are hopped by.
                    // For example, 384 and 256 give 128 and 64. Integer division truncates toward
                    // zero, so -129 gives -64.
                    int heightOffset = JCraft.auWorld.method_31605() - serverLevel.method_31605();
                    int halfOffset = heightOffset / 2;
                    // auSafeY is fixed before the hop from the target's current y minus
                    // halfOffset, with a floor of the alternate world's method_31607 plus 5. For
                    // example, y 10, halfOffset 64 and method_31607 of -64 give max(-59, -54) =
                    // -54. The same value is reused for the user.
                    double auSafeY = Math.max(JCraft.auWorld.method_31607() + 5, livingEntity.method_23318() - halfOffset);

                    JCraft.dimensionHop(livingEntity, halfOffset, HOP_DURATION);
                    JCraft.dimensionHop(user, halfOffset, HOP_DURATION);

                    // After the hops, each entity whose y is below the alternate world's
                    // method_31607 is moved to auSafeY with x and z kept. An entity at or above
                    // that value stays where the hop placed it.
                    if (livingEntity.method_23318() < JCraft.auWorld.method_31607()) {
                        livingEntity.method_5814(livingEntity.method_23317(), auSafeY, livingEntity.method_23321());
                    }
                    if (user.method_23318() < JCraft.auWorld.method_31607()) {
                        user.method_5814(user.method_23317(), auSafeY, user.method_23321());
                    }
                }
            }

            // These run for any countered entity, living or not, once the outer checks pass. The
            // sounds are centred on the stand and the particles on the countered entity, raised by
            // 1.0.
            serverLevel.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.0f, 1.0f);
            serverLevel.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), JSoundRegistry.D4C_COUNTER.get(), class_3419.field_15248, 1.0f, 1.0f);
            serverLevel.method_14199(class_2398.field_11214, countered.method_23317(), countered.method_23318() + 1.0, countered.method_23321(), 50, 0.5, 1.0, 0.5, 0.5);
            serverLevel.method_14199(class_2398.field_23190, countered.method_23317(), countered.method_23318() + 1.0, countered.method_23321(), 30, 0.5, 1.0, 0.5, 0.5);
        }
    }

    @Override
    protected @NonNull DimensionalCounterAttack getThis() {
        return this;
    }

    @Override @NonNull
    public DimensionalCounterAttack copy() {
        return copyExtras(new DimensionalCounterAttack(getCooldown(), getWindup(), getDuration(), getMoveDistance()));
    }

    public static class Type extends AbstractMove.Type<DimensionalCounterAttack> {
        public static final Type INSTANCE = new Type();

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<DimensionalCounterAttack>, DimensionalCounterAttack> buildCodec(RecordCodecBuilder.Instance<DimensionalCounterAttack> instance) {
            return baseDefault(instance, DimensionalCounterAttack::new);
        }
    }
}
