// Stand-in for JCraft's SimpleAttack, plain: the ready-made simple attack (its with... methods return SimpleAttack).
package net.arna.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Supplier;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.enums.BlockableType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JParticleType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_2561;
import net.minecraft.class_3414;

public class SimpleAttack<A extends StandEntity<?, ?>> extends AbstractSimpleAttack<SimpleAttack<A>, A> {
    public SimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize,
                        float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
    }

    /** A quick no-cooldown jab with a 1.5 block hitbox (raw, so a chain of with... calls fits any stand). */
    @SuppressWarnings("rawtypes")
    public static <A extends StandEntity<?, ?>> SimpleAttack lightAttack(int windup, int duration, float moveDistance, float damage,
                                                                         int stun, float knockback, float offset) {
        return new SimpleAttack<A>(0, windup, duration, moveDistance, damage, stun, 1.5f, knockback, offset);
    }

    @Override public MoveType<SimpleAttack<A>> getMoveType() { return Type.INSTANCE.cast(); }
    @Override protected SimpleAttack<A> getThis() { return this; }
    @Override public SimpleAttack<A> copy() {
        return copyExtras(new SimpleAttack<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(),
                getHitboxSize(), getKnockback(), getOffset()));
    }

    @Override public SimpleAttack<A> withInfo(class_2561 name, class_2561 description) { return super.withInfo(name, description); }
    @Override public SimpleAttack<A> withSound(Supplier<? extends class_3414> sound) { return super.withSound(sound); }
    @Override public SimpleAttack<A> withAnim(StandAnimationState<?> anim) { return super.withAnim(anim); }
    @Override public SimpleAttack<A> withCrouchingVariant(AbstractMove<?, ? super A> variant) { return super.withCrouchingVariant(variant); }
    @Override public SimpleAttack<A> withFollowup(AbstractMove<?, ? super A> followup) { return super.withFollowup(followup); }
    @Override public SimpleAttack<A> withBlockableType(BlockableType type) { return super.withBlockableType(type); }
    @Override public SimpleAttack<A> withImpactSound(Supplier<? extends class_3414> sound) { return super.withImpactSound(sound); }
    @Override public SimpleAttack<A> withHitSpark(JParticleType spark) { return super.withHitSpark(spark); }
    @Override public SimpleAttack<A> withLaunch() { return super.withLaunch(); }
    @Override public SimpleAttack<A> withBlockStun(int ticks) { return super.withBlockStun(ticks); }
    @Override public SimpleAttack<A> withOverrideStun() { return super.withOverrideStun(); }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class Type extends AbstractSimpleAttack.Type<SimpleAttack<?>> {
        public static final Type INSTANCE = new Type();

        <M> MoveType<M> cast() { return (MoveType<M>) (MoveType) this; }

        @Override protected App<RecordCodecBuilder.Mu<SimpleAttack<?>>, SimpleAttack<?>> buildCodec(RecordCodecBuilder.Instance<SimpleAttack<?>> instance) {
            return attackDefault(instance, SimpleAttack::new);
        }
    }
}
