// Stand-in for JCraft's AbstractMove, plain: a stand move's timing (cooldown, windup, duration), info, sound, variants
// and the per-tick work a stand does while the move runs.
package net.arna.jcraft.api.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public abstract class AbstractMove<T extends AbstractMove<T, A>, A extends StandEntity<?, ?>> {
    private final int cooldown, windup, duration;
    private final float moveDistance;
    private class_2561 name, description;
    private MoveClass moveClass;
    private boolean crouchingVariant;
    private AbstractMove<?, ? super A> crouchingVariantMove, followup;
    private Supplier<? extends class_3414> sound;
    private StandAnimationState<?> anim;

    protected AbstractMove(int cooldown, int windup, int duration, float moveDistance) {
        this.cooldown = cooldown;
        this.windup = windup;
        this.duration = duration;
        this.moveDistance = moveDistance;
    }

    public int getCooldown() { return cooldown; }
    public int getWindup() { return windup; }
    public int getDuration() { return duration; }
    public float getMoveDistance() { return moveDistance; }
    public class_2561 getName() { return name; }
    public class_2561 getDescription() { return description; }
    public MoveClass getMoveClass() { return moveClass; }
    public boolean isCrouchingVariant() { return crouchingVariant; }
    public AbstractMove<?, ? super A> getCrouchingVariant() { return crouchingVariantMove; }
    public AbstractMove<?, ? super A> getFollowup() { return followup; }
    public Supplier<? extends class_3414> getSound() { return sound; }
    public StandAnimationState<?> getAnim() { return anim; }
    public boolean isCounter() { return false; }

    public T withInfo(class_2561 name, class_2561 description) { this.name = name; this.description = description; return getThis(); }
    public T withSound(Supplier<? extends class_3414> sound) { this.sound = sound; return getThis(); }
    public T withAnim(StandAnimationState<?> anim) { this.anim = anim; return getThis(); }
    public T withCrouchingVariant(AbstractMove<?, ? super A> variant) {
        crouchingVariantMove = variant;
        if (variant != null) { variant.crouchingVariant = true; variant.setMoveClass(moveClass); }
        return getThis();
    }
    public T withFollowup(AbstractMove<?, ? super A> followup) {
        this.followup = followup;
        if (followup != null) { followup.crouchingVariant = crouchingVariant; followup.setMoveClass(moveClass); }
        return getThis();
    }

    /** Set when the move is registered in a move map; passed on to its crouching variant and follow-up. */
    public void setMoveClass(MoveClass moveClass) {
        if (moveClass == null) return;
        this.moveClass = moveClass;
        if (crouchingVariantMove != null && crouchingVariantMove.moveClass != moveClass) crouchingVariantMove.setMoveClass(moveClass);
        if (followup != null && followup.moveClass != moveClass) {
            followup.crouchingVariant = crouchingVariant;
            followup.setMoveClass(moveClass);
        }
    }

    public abstract MoveType<T> getMoveType();
    protected abstract T getThis();
    public abstract T copy();

    /** Copies info, sound, animation, variants and move class onto a fresh copy. */
    protected T copyExtras(T copy) {
        AbstractMove<T, A> c = copy;
        c.name = name;
        c.description = description;
        c.sound = sound;
        c.anim = anim;
        c.crouchingVariant = crouchingVariant;
        c.crouchingVariantMove = crouchingVariantMove;
        c.followup = followup;
        c.moveClass = moveClass;
        return copy;
    }

    /** When the stand starts the move: its sound plays. */
    public void onInitiate(A attacker) {
        if (sound != null && !attacker.method_37908().method_8608())
            attacker.method_37908().method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                    sound.get(), class_3419.field_15248, 1.0f, 1.0f);
    }

    /** Each tick the move runs (moveStun = ticks left): performs once, when the windup is over. */
    public void activeTick(A attacker, int moveStun) {
        if (!attacker.hasPerformed() && duration - moveStun >= windup) attacker.performCurrentMove();
    }

    /** The move's effect on the world; returns the entities hit. */
    public Set<class_1309> perform(A attacker, class_1309 user) { return new LinkedHashSet<>(); }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + moveClass + (crouchingVariant ? ",crouching" : "") + "]";
    }

    /** A move type whose codec is built by the subclass from the move's values. */
    public abstract static class Type<M extends AbstractMove<?, ?>> implements MoveType<M> {
        private Codec<M> codec;

        protected abstract App<RecordCodecBuilder.Mu<M>, M> buildCodec(RecordCodecBuilder.Instance<M> instance);

        @Override public Codec<M> getCodec() {
            if (codec == null) codec = RecordCodecBuilder.create(this::buildCodec);
            return codec;
        }

        protected App<RecordCodecBuilder.Mu<M>, M> baseDefault(RecordCodecBuilder.Instance<M> instance, BaseCtor<M> ctor) {
            return instance.group(
                    Codec.INT.fieldOf("cooldown").forGetter(AbstractMove::getCooldown),
                    Codec.INT.fieldOf("windup").forGetter(AbstractMove::getWindup),
                    Codec.INT.fieldOf("duration").forGetter(AbstractMove::getDuration),
                    Codec.FLOAT.fieldOf("move_distance").forGetter(AbstractMove::getMoveDistance)
            ).apply(instance, ctor::create);
        }

        @FunctionalInterface
        public interface BaseCtor<M> { M create(int cooldown, int windup, int duration, float moveDistance); }
    }
}
