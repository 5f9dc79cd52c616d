// Stand-in for JCraft's MainBarrageAttack, plain: after its windup the box in front is hit every `interval` ticks until
// the move ends; the last hit knocks back with finalKnockback.
package net.arna.jcraft.common.attack.moves.shared;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_243;

public class MainBarrageAttack<A extends StandEntity<?, ?>> extends AbstractSimpleAttack<MainBarrageAttack<A>, A> {
    private final int interval;
    private final float finalKnockback;
    private boolean lastHit;

    public MainBarrageAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize,
                             float knockback, float offset, int interval, float finalKnockback) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        this.interval = Math.max(1, interval);
        this.finalKnockback = finalKnockback;
    }

    public int getInterval() { return interval; }
    public float getFinalKnockback() { return finalKnockback; }

    @Override public void activeTick(A attacker, int moveStun) {
        int elapsed = getDuration() - moveStun;
        if (elapsed < getWindup() || (elapsed - getWindup()) % interval != 0) return;
        lastHit = moveStun < interval;
        attacker.performCurrentMove();
        lastHit = false;
    }

    @Override protected void processTarget(A attacker, class_1309 target, class_243 kbVec, class_1282 source) {
        target.field_6008 = 0; // every barrage hit lands
        super.processTarget(attacker, target, lastHit && getKnockback() != 0 ? kbVec.method_1021(finalKnockback / getKnockback()) : kbVec, source);
    }

    @Override public MoveType<MainBarrageAttack<A>> getMoveType() { return Type.INSTANCE.cast(); }
    @Override protected MainBarrageAttack<A> getThis() { return this; }
    @Override public MainBarrageAttack<A> copy() {
        return copyExtras(new MainBarrageAttack<>(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(),
                getHitboxSize(), getKnockback(), getOffset(), interval, finalKnockback));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class Type extends AbstractMove.Type<MainBarrageAttack<?>> {
        public static final Type INSTANCE = new Type();

        <M> MoveType<M> cast() { return (MoveType<M>) (MoveType) this; }

        @Override protected App<RecordCodecBuilder.Mu<MainBarrageAttack<?>>, MainBarrageAttack<?>> buildCodec(RecordCodecBuilder.Instance<MainBarrageAttack<?>> instance) {
            return instance.group(
                    Codec.INT.fieldOf("cooldown").forGetter(AbstractMove::getCooldown),
                    Codec.INT.fieldOf("windup").forGetter(AbstractMove::getWindup),
                    Codec.INT.fieldOf("duration").forGetter(AbstractMove::getDuration),
                    Codec.FLOAT.fieldOf("move_distance").forGetter(AbstractMove::getMoveDistance),
                    Codec.FLOAT.fieldOf("damage").forGetter(AbstractSimpleAttack::getDamage),
                    Codec.INT.fieldOf("stun").forGetter(AbstractSimpleAttack::getStun),
                    Codec.FLOAT.fieldOf("hitbox_size").forGetter(AbstractSimpleAttack::getHitboxSize),
                    Codec.FLOAT.fieldOf("knockback").forGetter(AbstractSimpleAttack::getKnockback),
                    Codec.FLOAT.fieldOf("offset").forGetter(AbstractSimpleAttack::getOffset),
                    Codec.INT.fieldOf("interval").forGetter(MainBarrageAttack::getInterval),
                    Codec.FLOAT.fieldOf("final_knockback").forGetter(MainBarrageAttack::getFinalKnockback)
            ).apply(instance, MainBarrageAttack<StandEntity<?, ?>>::new);
        }
    }
}
