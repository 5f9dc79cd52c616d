// Stand-in for JCraft's AbstractSimpleAttack, plain: a move that hits the living entities in a box in front of the user
// (damage, stun, knockback, impact sound) once its windup is over.
package net.arna.jcraft.api.attack.moves;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.attack.enums.BlockableType;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JParticleType;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

public abstract class AbstractSimpleAttack<T extends AbstractSimpleAttack<T, A>, A extends StandEntity<?, ?>> extends AbstractMove<T, A> {
    private final float damage, hitboxSize, knockback, offset;
    private final int stun;
    private BlockableType blockableType = BlockableType.BLOCKABLE;
    private Supplier<? extends class_3414> impactSound;
    private JParticleType hitSpark;
    private boolean launch, overrideStun;
    private int blockStun;

    protected AbstractSimpleAttack(int cooldown, int windup, int duration, float moveDistance, float damage, int stun,
                                   float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance);
        this.damage = damage;
        this.stun = stun;
        this.hitboxSize = hitboxSize;
        this.knockback = knockback;
        this.offset = offset;
    }

    public float getDamage() { return damage; }
    public int getStun() { return stun; }
    public float getHitboxSize() { return hitboxSize; }
    public float getKnockback() { return knockback; }
    public float getOffset() { return offset; }
    public BlockableType getBlockableType() { return blockableType; }
    public boolean isLaunch() { return launch; }
    public int getBlockStun() { return blockStun; }
    public JParticleType getHitSpark() { return hitSpark; }
    public Supplier<? extends class_3414> getImpactSound() { return impactSound; }
    public boolean isOverrideStun() { return overrideStun; }

    public T withBlockableType(BlockableType type) { blockableType = type; return getThis(); }
    public T withImpactSound(Supplier<? extends class_3414> sound) { impactSound = sound; return getThis(); }
    public T withHitSpark(JParticleType spark) { hitSpark = spark; return getThis(); }
    public T withLaunch() { launch = true; return getThis(); }
    public T withBlockStun(int ticks) { blockStun = ticks; return getThis(); }
    public T withOverrideStun() { overrideStun = true; return getThis(); }

    @Override protected T copyExtras(T copy) {
        super.copyExtras(copy);
        AbstractSimpleAttack<T, A> c = copy;
        c.blockableType = blockableType;
        c.impactSound = impactSound;
        c.hitSpark = hitSpark;
        c.launch = launch;
        c.overrideStun = overrideStun;
        c.blockStun = blockStun;
        return copy;
    }

    /** The box in front of the user the move hits: hitboxSize wide, reaching moveDistance further ahead. */
    public class_238 getHitbox(A attacker, class_1309 user) {
        class_243 dir = JUtils.horizontalLook(attacker.isRemote() ? attacker : user);
        class_243 origin = attacker.isRemote() ? attacker.method_19538() : user.method_19538();
        class_243 center = origin.method_1019(dir.method_1021(1.0 + getMoveDistance() + hitboxSize / 2.0)).method_1031(0, 1.0 + offset, 0);
        return class_238.method_30048(center, hitboxSize, hitboxSize + 1.0, hitboxSize);
    }

    /** Living entities in the hitbox, without the user, the stand and the user's other stands. */
    public List<class_1309> findTargets(A attacker, class_1309 user) {
        return attacker.method_37908().method_8390(class_1309.class, getHitbox(attacker, user),
                e -> e != user && e != attacker && e.method_5805() && !(e instanceof StandEntity<?, ?> s && s.getUser() == user));
    }

    @Override public Set<class_1309> perform(A attacker, class_1309 user) {
        Set<class_1309> hit = new LinkedHashSet<>();
        class_1282 source = attacker.method_37908().method_48963().method_48812(user);
        class_243 dir = JUtils.horizontalLook(user);
        for (class_1309 target : findTargets(attacker, user)) {
            StandEntity<?, ?> targetStand = JUtils.getStand(target);
            if (blockableType.isBlockable() && targetStand != null && targetStand.isBlocking()) {
                if (blockStun > 0) JCraft.stun(target, blockStun, 0);
                continue;
            }
            class_243 kb = dir.method_1021(knockback).method_1031(0, launch ? Math.max(0.4, knockback * 0.6) : 0, 0);
            processTarget(attacker, target, kb, source);
            hit.add(target);
        }
        if (!hit.isEmpty() && attacker.method_37908() instanceof class_3218 world) {
            if (impactSound != null)
                world.method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), impactSound.get(), class_3419.field_15248, 1.0f, 1.0f);
            if (hitSpark != null)
                for (class_1309 t : hit) world.method_14199(class_2398.field_11205, t.method_23317(), t.method_23318() + 1.0, t.method_23321(), 3 + hitSpark.ordinal(), 0.2, 0.2, 0.2, 0.1);
        }
        return hit;
    }

    /** Damage, stun and knockback on one target. */
    protected void processTarget(A attacker, class_1309 target, class_243 kbVec, class_1282 source) {
        class_1309 user = attacker.getUserOrThrow();
        if (damage > 0) Attacks.damage(user, damage, source, target);
        if (stun > 0) JCraft.stun(target, stun, overrideStun ? 1 : 0);
        if (knockback != 0 || launch) {
            target.method_18799(kbVec);
            target.field_6037 = true;
        }
    }

    /** A simple attack type whose codec holds the timing and hit values. */
    public abstract static class Type<M extends AbstractSimpleAttack<?, ?>> extends AbstractMove.Type<M> {
        protected App<RecordCodecBuilder.Mu<M>, M> attackDefault(RecordCodecBuilder.Instance<M> instance, AttackCtor<M> ctor) {
            return instance.group(
                    Codec.INT.fieldOf("cooldown").forGetter(AbstractMove::getCooldown),
                    Codec.INT.fieldOf("windup").forGetter(AbstractMove::getWindup),
                    Codec.INT.fieldOf("duration").forGetter(AbstractMove::getDuration),
                    Codec.FLOAT.fieldOf("move_distance").forGetter(AbstractMove::getMoveDistance),
                    Codec.FLOAT.fieldOf("damage").forGetter(AbstractSimpleAttack::getDamage),
                    Codec.INT.fieldOf("stun").forGetter(AbstractSimpleAttack::getStun),
                    Codec.FLOAT.fieldOf("hitbox_size").forGetter(AbstractSimpleAttack::getHitboxSize),
                    Codec.FLOAT.fieldOf("knockback").forGetter(AbstractSimpleAttack::getKnockback),
                    Codec.FLOAT.fieldOf("offset").forGetter(AbstractSimpleAttack::getOffset)
            ).apply(instance, ctor::create);
        }

        @FunctionalInterface
        public interface AttackCtor<M> {
            M create(int cooldown, int windup, int duration, float moveDistance, float damage, int stun, float hitboxSize, float knockback, float offset);
        }
    }
}
