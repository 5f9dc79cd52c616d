/*
 * Counter move for D4CBaseEntity stands. If the counter window passes without a hit, whiff
 * switches the stand to a 20-tick counter-miss move, stuns the user for that length and plays a
 * sound. When a hit is countered, counter runs the parent's handling and then punishes a living
 * target: 7 damage credited to the user, a 40-tick knockdown and stun, cancelled moves and a lift.
 * Sounds and two particle bursts at the stand follow. Type builds the codec from the same four
 * base values that copy reproduces.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.stand.D4CBaseEntity;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lombok.NonNull;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractCounterAttack;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.common.attack.moves.shared.CounterMissMove;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public final class AnnihilationCounter extends AbstractCounterAttack<AnnihilationCounter, D4CBaseEntity> {

    /**
     * Each counter instance owns its own miss move. Its duration of 20 also sets how long whiff
     * stuns the user.
     */
    private final CounterMissMove<D4CBaseEntity> counterMiss = new CounterMissMove<>(20);
    private static final float COUNTER_DAMAGE = 7.0f;

    public AnnihilationCounter(final int cooldown, final int windup, final int duration, final float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
        withInfo(class_2561.method_43471("move.myjcaddon.d4c.special3"), class_2561.method_43471("move.myjcaddon.d4c.special3.desc"));
    }

    @Override @NonNull
    public MoveType<AnnihilationCounter> getMoveType() {
        return Type.INSTANCE;
    }

    @Override
    public void whiff(@NonNull D4CBaseEntity attacker, @NonNull class_1309 user) {
        attacker.setMove(counterMiss, D4CBaseEntity.State.COUNTER_MISS);
        // The stun length is read from counterMiss, so the user's punish window always equals the
        // miss move's duration.
        JCraft.stun(user, counterMiss.getDuration(), 0);
        // The sound plays only when method_8608 is false. The same check guards the cast to
        // class_3218 on the next line.
        if (!attacker.method_37908().method_8608()) {
            class_3218 serverLevel = (class_3218) attacker.method_37908();
            serverLevel.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_14833, class_3419.field_15248, 0.8f, 0.5f);
        }
    }

    @Override
    public void counter(@NonNull D4CBaseEntity attacker, class_1297 countered, class_1282 counteredDamageSource) {
        super.counter(attacker, countered, counteredDamageSource);
        // The parent's counter has already run, so a null countered entity or a stand without a
        // user still gets the base behaviour, but no damage, effects or sounds.
        if (countered == null || !attacker.hasUser()) return;
        class_1309 user = attacker.getUserOrThrow();
        class_3218 serverLevel = (class_3218) attacker.method_37908();
        // A countered entity that is not a class_1309 skips the damage block but still gets the
        // sounds and particles below.
        if (countered instanceof class_1309 target) {
            // The damage source is built from the user rather than the stand, so the 7.0 hit is
            // credited to the user.
            target.method_5643(serverLevel.method_48963().method_48812(user), COUNTER_DAMAGE);
            target.method_6092(new class_1293(JStatusRegistry.KNOCKDOWN.get(), 40, 0));
            JCraft.stun(target, 40, 0);
            JUtils.cancelMoves(target);
            target.method_5762(0.0, 0.5, 0.0);
            target.field_6037 = true;
        }
        // The sounds and particles are centred on the stand's position, with particles raised 1.0
        // above its y.
        serverLevel.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), JSoundRegistry.IMPACT_1.get(), class_3419.field_15248, 2.0f, 0.5f);
        serverLevel.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), class_3417.field_15152, class_3419.field_15248, 1.0f, 0.8f);
        serverLevel.method_14199(class_2398.field_11236, attacker.method_23317(), attacker.method_23318() + 1.0, attacker.method_23321(), 5, 0.5, 0.5, 0.5, 0.0);
        serverLevel.method_14199(class_2398.field_11249, attacker.method_23317(), attacker.method_23318() + 1.0, attacker.method_23321(), 30, 1.0, 1.0, 1.0, 0.5);
    }

    @Override
    protected @NonNull AnnihilationCounter getThis() {
        return this;
    }

    @Override @NonNull
    public AnnihilationCounter copy() {
        // The copy is rebuilt from the four base values plus copyExtras. Its counterMiss is
        // created fresh by the field initializer, not taken from this instance.
        return copyExtras(new AnnihilationCounter(getCooldown(), getWindup(), getDuration(), getMoveDistance()));
    }

    public static class Type extends AbstractMove.Type<AnnihilationCounter> {
        public static final Type INSTANCE = new Type();

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<AnnihilationCounter>, AnnihilationCounter> buildCodec(RecordCodecBuilder.Instance<AnnihilationCounter> instance) {
            // baseDefault is paired with the four-argument constructor, matching the values that
            // copy passes.
            return baseDefault(instance, AnnihilationCounter::new);
        }
    }
}
