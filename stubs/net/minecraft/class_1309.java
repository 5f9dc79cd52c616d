// Stand-in for Minecraft's LivingEntity (yarn: net.minecraft.entity.LivingEntity), plain: only what the mod calls.
package net.minecraft;

import java.util.*;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.FLOAT);

    private final Map<class_1320, class_1324> attributes;
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private final EnumMap<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private boolean effectsChanged;
    protected boolean dead; // onDeath ran
    private float absorption, movementSpeed, lastDamageTaken;
    private class_1282 lastDamageSource;
    private int lastDamageAge = Integer.MIN_VALUE / 2, lastAttackedAge = Integer.MIN_VALUE / 2;
    private class_1309 attacker;
    private class_1657 attackingPlayer;
    public final class_8080 field_42108 = new class_8080(); // limbAnimator
    public float field_6283, field_6220; // bodyYaw, prevBodyYaw
    public float field_6241, field_6259; // headYaw, prevHeadYaw
    public float field_6250, field_6212, field_6227; // forwardSpeed, sidewaysSpeed, upwardSpeed
    public int field_6235, field_6254, field_6213; // hurtTime, maxHurtTime, deathTime

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = EntityAttributeRegistry.lookup(type);
        if (defaults == null) defaults = hostDefaultAttributes().method_26866();
        attributes = defaults.createInstances();
        movementSpeed = (float) method_26825(class_5134.field_23719);
        method_6033(method_6063());
    }

    @Override protected void method_5693() { super.method_5693(); field_6011.method_12784(HEALTH, 1.0F); } // initDataTracker

    // attributes
    public static class_5132.class_5133 method_26827() { // createLivingAttributes
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }
    /** Defaults for a type nobody registered attributes for (the vanilla mobs). */
    protected class_5132.class_5133 hostDefaultAttributes() { return method_26827(); }
    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); } // getAttributeInstance
    public double method_26825(class_1320 attribute) { // getAttributeValue
        class_1324 inst = attributes.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return inst.method_6194();
    }
    public Map<class_1320, class_1324> hostAttributes() { return Collections.unmodifiableMap(attributes); }

    // health
    public float method_6032() { return field_6011.method_12789(HEALTH); } // getHealth
    public void method_6033(float health) { field_6011.method_12778(HEALTH, Math.max(0.0F, Math.min(health, method_6063()))); } // setHealth
    public float method_6063() { return (float) method_26825(class_5134.field_23716); } // getMaxHealth
    public void method_6025(float amount) { float h = method_6032(); if (h > 0.0F) method_6033(h + amount); } // heal
    public float method_6067() { return absorption; } // getAbsorptionAmount
    public void method_6073(float amount) { absorption = Math.max(0.0F, amount); } // setAbsorptionAmount
    public boolean method_29504() { return method_6032() <= 0.0F; } // isDead
    @Override public boolean method_5805() { return !method_31481() && method_6032() > 0.0F; } // isAlive
    public boolean method_6109() { return false; } // isBaby
    @Override public boolean method_5810() { return method_5805() && !method_7325(); } // isPushable
    public class_5819 method_6051() { return field_5974; } // getRandom
    public void method_6125(float speed) { movementSpeed = speed; } // setMovementSpeed

    // rotation
    @Override public float method_5791() { return field_6241; } // getHeadYaw
    @Override public void method_5847(float headYaw) { field_6241 = headYaw; } // setHeadYaw

    // equipment
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack
    @Override public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack == null ? class_1799.field_8037 : stack); } // equipStack
    public class_1799 method_5998(class_1268 hand) { return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); } // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack); } // setStackInHand
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); } // getMainHandStack
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); } // getOffHandStack

    // status effects
    public boolean method_6049(class_1293 effect) { return true; } // canHaveStatusEffect
    public boolean method_6092(class_1293 effect) { return method_37191(effect, null); } // addStatusEffect
    public boolean method_37191(class_1293 effect, class_1297 source) { // addStatusEffect
        if (!method_6049(effect)) return false;
        class_1293 old = effects.get(effect.method_5579());
        if (old == null) {
            effects.put(effect.method_5579(), effect);
            effect.method_5579().method_5555(this, effect.method_5578());
            effectsChanged = true;
            return true;
        }
        int oldAmp = old.method_5578();
        if (!old.method_5590(effect)) return false;
        old.method_5579().method_5562(this, oldAmp);
        old.method_5579().method_5555(this, old.method_5578());
        effectsChanged = true;
        return true;
    }
    public boolean method_6059(class_1291 type) { return effects.containsKey(type); } // hasStatusEffect
    public class_1293 method_6112(class_1291 type) { return effects.get(type); } // getStatusEffect
    public boolean method_6016(class_1291 type) { // removeStatusEffect
        class_1293 inst = effects.remove(type);
        if (inst == null) return false;
        onEffectRemoved(inst);
        return true;
    }
    private void onEffectRemoved(class_1293 inst) { inst.method_5579().method_5562(this, inst.method_5578()); effectsChanged = true; }
    private void tickStatusEffects() {
        for (class_1291 type : List.copyOf(effects.keySet())) {
            class_1293 inst = effects.get(type);
            if (inst == null) continue;
            if (!inst.method_5585(this, () -> {}) && !method_37908().method_8608()) {
                effects.remove(type);
                onEffectRemoved(inst);
            }
        }
        if (effectsChanged) { effectsChanged = false; hostUpdatePotionVisibility(); }
    }
    /**
     * Only the invisible flag follows the effects here; Minecraft also updates the tracked effect
     * colour and ambient state behind the particle swirls.
     */
    protected void hostUpdatePotionVisibility() { method_5648(method_6059(class_1294.field_5905)); }

    // damage
    protected boolean hostIsInvulnerableTo(class_1282 source) { return method_5655() && !source.method_48789(class_8103.BYPASSES_INVULNERABILITY); }
    /**
     * This skips Minecraft's shield blocking, fire immunity and bypasses-cooldown tag. Within the
     * window a hit counts only by its excess: after a hit of 4, a hit of 6 deals 2 more and a hit
     * of 3 is refused.
     */
    @Override public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_37908().method_8608() || method_31481() || method_29504() || hostIsInvulnerableTo(source)) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        boolean fresh = true;
        if (field_6008 > 10) {
            if (amount <= lastDamageTaken) return false;
            hostApplyDamage(source, amount - lastDamageTaken);
            lastDamageTaken = amount;
            fresh = false;
        } else {
            lastDamageTaken = amount;
            field_6008 = 20;
            hostApplyDamage(source, amount);
            field_6254 = field_6235 = 10;
        }
        class_1297 by = source.method_5529();
        if (by instanceof class_1309 living && by != this) { attacker = living; lastAttackedAge = field_6012; }
        if (by instanceof class_1657 player) attackingPlayer = player;
        if (fresh && by != null && !source.method_48789(class_8103.IS_EXPLOSION)) {
            double dx = by.method_23317() - method_23317(), dz = by.method_23321() - method_23321();
            if (dx * dx + dz * dz < 1.0E-4) { dx = (Math.random() - Math.random()) * 0.01; dz = (Math.random() - Math.random()) * 0.01; }
            method_6005(0.4, dx, dz);
        }
        lastDamageSource = source;
        lastDamageAge = field_6012;
        if (method_29504()) {
            if (!ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) return false;
            method_6078(source);
        }
        return true;
    }
    /** Armor, resistance, then absorption, then health. */
    protected void hostApplyDamage(class_1282 source, float amount) {
        class_1324 armor = attributes.get(class_5134.field_23724), tough = attributes.get(class_5134.field_23725);
        if (armor != null && !source.method_48789(class_8103.BYPASSES_ARMOR)) {
            float a = (float) armor.method_6194(), t = tough == null ? 0.0F : (float) tough.method_6194();
            float g = Math.max(a * 0.2F, Math.min(20.0F, a - amount / (2.0F + t / 4.0F)));
            amount *= 1.0F - g / 25.0F;
        }
        class_1293 res = effects.get(class_1294.field_5907);
        if (res != null && !source.method_48789(class_8103.BYPASSES_INVULNERABILITY)) amount *= Math.max(0.0F, 1.0F - 0.2F * (res.method_5578() + 1));
        float left = Math.max(amount - absorption, 0.0F);
        method_6073(absorption - (amount - left));
        if (left != 0.0F) method_6033(method_6032() - left);
    }
    /**
     * Apart from marking the entity dead and firing the Fabric event, nothing happens: there are
     * no drops, experience or death message as in Minecraft.
     */
    public void method_6078(class_1282 source) { // onDeath
        if (method_31481() || dead) return;
        dead = true;
        if (!method_37908().method_8608()) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }
    public class_1282 method_6081() { return field_6012 - lastDamageAge > 40 ? null : lastDamageSource; } // getRecentDamageSource
    public class_1657 hostAttackingPlayer() { return attackingPlayer; }
    public void method_6005(double strength, double x, double z) { // takeKnockback
        strength *= 1.0 - (attributes.containsKey(class_5134.field_23718) ? method_26825(class_5134.field_23718) : 0.0);
        if (strength <= 0.0) return;
        field_6007 = true;
        class_243 v = method_18798(), push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
        method_18800(v.field_1352 / 2.0 - push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351, v.field_1350 / 2.0 - push.field_1350);
    }
    @Override public void method_5768() { method_5643(method_48923().outOfWorld(), Float.MAX_VALUE); } // kill

    /**
     * particleEffects is ignored, where Minecraft shows teleport particles; any non-air block
     * counts as footing.
     */
    public boolean method_6082(double x, double y, double z, boolean particleEffects) { // teleport: down to the first solid ground, where the body fits
        double ty = y;
        while (ty > GROUND_Y && method_37908().method_8320(class_2338.method_49637(x, ty - 1, z)).method_26215()) ty = Math.floor(ty - 1);
        if (ty < GROUND_Y) return false;
        for (double by = Math.floor(ty); by < ty + height(); by++) if (!method_37908().method_8320(class_2338.method_49637(x, by, z)).method_26215()) return false;
        method_5859(x, Math.max(ty, GROUND_Y), z);
        return true;
    }

    // tick
    @Override protected void hostBaseTick() {
        super.hostBaseTick();
        field_6220 = field_6283; field_6259 = field_6241;
        if (field_6235 > 0) field_6235--;
        if (method_6032() > method_6063()) method_6033(method_6063());
        tickStatusEffects();
        if (method_29504() && !method_31481()) {
            field_6213++;
            if (field_6213 >= 20 && !method_37908().method_8608() && !(this instanceof class_1657)) method_5650(class_5529.field_26998);
        }
    }
    @Override protected void hostMovement() {
        if (method_29504()) { hostMove(method_18798(), hostGravity(), 0.91); return; }
        method_6091(new class_243(field_6212, field_6227, field_6250));
        if (!(this instanceof class_1308)) field_6241 = method_36454();
        float d = wrapDegrees(field_6241 - field_6283);
        if (Math.abs(d) > 50.0F) field_6283 = field_6241 - Math.signum(d) * 50.0F;
        if (method_18798().field_1352 * method_18798().field_1352 + method_18798().field_1350 * method_18798().field_1350 > 2.5E-7) field_6283 = method_36454();
    }
    @Override protected double hostGravity() { return 0.08; }
    /**
     * This has no water, lava, climbing or elytra branches, and no slipperiness scaling as in
     * Minecraft. Example: forward input 1 at speed 0.1 and yaw 90 adds x -0.1, z 0.
     */
    public void method_6091(class_243 input) { // travel: movement input (rotated by yaw) at movement speed, then velocity, gravity, drag
        double px = method_23317(), pz = method_23321();
        class_243 v = method_18798();
        if (input.method_1027() > 1.0E-7) {
            class_243 in = (input.method_1027() > 1.0 ? input.method_1029() : input).method_1021(movementSpeed * (method_24828() ? 1.0F : 0.2F));
            double s = Math.sin(Math.toRadians(method_36454())), c = Math.cos(Math.toRadians(method_36454()));
            v = v.method_1031(in.field_1352 * c - in.field_1350 * s, in.field_1351, in.field_1350 * c + in.field_1352 * s);
        }
        hostMove(v, hostGravity(), 0.91);
        double dx = method_23317() - px, dz = method_23321() - pz;
        field_42108.method_48568((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0), 0.4F);
    }
    protected static float wrapDegrees(float d) { d %= 360.0F; if (d >= 180.0F) d -= 360.0F; if (d < -180.0F) d += 360.0F; return d; }

    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); nbt.method_10548("Health", method_6032()); } // writeCustomDataToNbt
    @Override public void method_5749(class_2487 nbt) { super.method_5749(nbt); if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health")); } // readCustomDataFromNbt

    @Override public void hostCopyFrom(class_1297 src) {
        super.hostCopyFrom(src);
        if (!(src instanceof class_1309 o)) return;
        field_6283 = o.field_6283; field_6241 = o.field_6241; field_6235 = o.field_6235; field_6213 = o.field_6213;
        field_6250 = o.field_6250; absorption = o.absorption;
        field_42108.copyFrom(o.field_42108);
        for (class_1304 slot : class_1304.values()) method_5673(slot, o.method_6118(slot).method_7972());
        effects.clear();
        for (class_1293 e : o.effects.values()) effects.put(e.method_5579(), new class_1293(e));
        o.attributes.forEach((a, inst) -> {
            class_1324 mine = attributes.get(a);
            if (mine == null) return;
            mine.method_6192(inst.method_6201());
            for (class_1322 m : List.copyOf(mine.method_6195())) mine.method_6200(m.method_6189());
            for (class_1322 m : inst.method_6195()) mine.method_26835(m);
        });
    }
}
