// Stand-in for JCraft's CounterMissMove, plain: the recovery a missed counter leaves the stand in (does nothing).
package net.arna.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.stand.StandEntity;

public class CounterMissMove<A extends StandEntity<?, ?>> extends AbstractMove<CounterMissMove<A>, A> {
    public CounterMissMove(int duration) { super(0, 0, duration, 0f); }

    @Override public MoveType<CounterMissMove<A>> getMoveType() { return Type.INSTANCE.cast(); }
    @Override protected CounterMissMove<A> getThis() { return this; }
    @Override public CounterMissMove<A> copy() { return copyExtras(new CounterMissMove<>(getDuration())); }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class Type extends AbstractMove.Type<CounterMissMove<?>> {
        public static final Type INSTANCE = new Type();

        <M> MoveType<M> cast() { return (MoveType<M>) (MoveType) this; }

        @Override protected App<RecordCodecBuilder.Mu<CounterMissMove<?>>, CounterMissMove<?>> buildCodec(RecordCodecBuilder.Instance<CounterMissMove<?>> instance) {
            return baseDefault(instance, (cooldown, windup, duration, moveDistance) -> new CounterMissMove<>(duration));
        }
    }
}
