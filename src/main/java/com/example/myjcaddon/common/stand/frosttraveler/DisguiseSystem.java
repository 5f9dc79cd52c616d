package com.example.myjcaddon.common.stand.frosttraveler;

import com.example.myjcaddon.common.entity.mimic.MimicEntity;
import com.example.myjcaddon.common.register.EntityTypeRegistry;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side orchestrator for Frost Traveler disguises. Two independent
 * paths coexist:
 *
 * <h3>1) Decoy-mimic disguise</h3>
 * <p>A decoy copy of the archetype (a {@link MimicEntity} for players, a
 * fresh entity of the same type for mobs) is spawned at the target, and the
 * target is made invisible. The decoy follows the target every tick.</p>
 *
 * <h3>2) Self-texture disguise</h3>
 * <p>{@link #applySelfDisguise(class_1309, DisguiseType)} records the owner's
 * disguise type and broadcasts it; clients render the owner as that type.
 * The entity itself stays the real player.</p>
 *
 * <h3>Client awareness</h3>
 * <p>Self-disguise changes flow through
 * {@link DisguiseNetworking#broadcastDisguise} to set/clear the
 * {@link com.example.myjcaddon.client.FrostTravelerClientSync} registry.</p>
 *
 * <h3>Duration</h3>
 * <p>Both paths use the same {@link #DURATION} tick budget, counted down
 * once per server tick.</p>
 */
public final class DisguiseSystem {
    /** Max lifetime of any disguise, both paths. */
    public static final int DURATION = 600; // 30s

    private DisguiseSystem() {}

    // ═════════════════════════════════════════════════════════════════
    // Path 1: decoy-mimic disguise
    // Rendered via a spawned decoy entity; real target is hidden.
    // ═════════════════════════════════════════════════════════════════

    private static final class DecoyRecord {
        class_3218 level;
        UUID disguisedUuid;
        UUID decoyUuid;
        int ticksRemaining;
        // Saved client-visibility state to restore on cancel.
        boolean prevInvisible;
        boolean prevNameVisible;
        class_2561 prevCustomName;
    }

    /**
     * Keyed by the disguised entity's UUID, so each target holds at most one decoy record.
     */
    private static final ConcurrentHashMap<UUID, DecoyRecord> disguises = new ConcurrentHashMap<>();

    public static boolean isDisguised(class_1309 entity) {
        return disguises.containsKey(entity.method_5667());
    }

    public static void applyDisguise(class_1309 target, class_1309 archetype) {
        if (target == null || archetype == null) return;
        if (target.method_37908().method_8608()) return;
        if (target == archetype) return;
        // Single slot: a new disguise replaces the previous one instead of stacking.
        removeDisguise(target);

        // State is read only after the old disguise was removed and restored, so the saved values
        // are the undisguised ones and a replacement never restores to a disguised look.
        class_3218 level = (class_3218) target.method_37908();
        boolean prevInvisible = target.method_5767();
        boolean prevNameVisible = target.method_5807();
        class_2561 prevCustomName = target.method_5797();

        target.method_5648(true);
        target.method_5880(false);
        // 620 ticks is DURATION + 20, so the effect outlasts the 600-tick record by one second;
        // expiry removes it explicitly.
        target.method_6092(new class_1293(class_1294.field_5905, 620, 0, false, false, true));

        class_1297 decoy = spawnDecoy(level, target, archetype);
        // spawnDecoy returns null only when the entity type's factory produces nothing; everything
        // changed on the target above is undone so a failed cast leaves it as it was.
        if (decoy == null) {
            target.method_5648(prevInvisible);
            target.method_5880(prevNameVisible);
            target.method_5665(prevCustomName);
            target.method_6016(class_1294.field_5905);
            return;
        }

        DecoyRecord rec = new DecoyRecord();
        rec.level = level;
        rec.disguisedUuid = target.method_5667();
        rec.decoyUuid = decoy.method_5667();
        rec.ticksRemaining = DURATION;
        rec.prevInvisible = prevInvisible;
        rec.prevNameVisible = prevNameVisible;
        rec.prevCustomName = prevCustomName;
        // Stored only after the decoy is in the world, so isDisguised never reports a disguise
        // without a decoy.
        disguises.put(target.method_5667(), rec);
    }

    private static class_1297 spawnDecoy(class_3218 level, class_1309 target, class_1309 archetype) {
        class_1297 decoy;
        if (archetype instanceof class_1657 archetypePlayer) {
            // PLAYER ARCHETYPE: spawn a MimicEntity carrying the player's
            // GameProfile.
            MimicEntity mimic = new MimicEntity(EntityTypeRegistry.MIMIC.get(), level);
            mimic.setDisguiseProfile(archetypePlayer.method_7334());
            // No AI so the decoy stays put.
            mimic.method_5977(true);
            mimic.method_5803(true);
            mimic.method_5684(true);
            mimic.method_5665(class_2561.method_43470(archetypePlayer.method_7334().getName()));
            mimic.method_5880(true);
            decoy = mimic;
        } else {
            // MOB ARCHETYPE: re-create via the entity type's own factory
            // so it renders exactly like the real thing. NoAI keeps it frozen.
            class_1297 created = archetype.method_5864().method_5883(level);
            if (created == null) return null;
            if (created instanceof class_1308 mob) {
                mob.method_5977(true);
                mob.method_5803(true);
                mob.method_5684(true);
                mob.method_5875(true);
                // Called after the flags above are set on the mob.
                mob.method_5971();
            } else {
                // Non-mob entities — freeze what we can.
                created.method_5803(true);
                created.method_5684(true);
                created.method_5875(true);
            }
            // Everyone sees the decoy; the target itself is hidden.
            created.method_5665(archetypeDisplayName(archetype));
            created.method_5880(true);
            // Copy held items, armor and health from the archetype.
            if (created instanceof class_1309 createdLiving) {
                copyEquipment(archetype, createdLiving);
            }
            decoy = created;
        }

        // Position + orientation so the decoy appears exactly where the target
        // was standing when cast.
        decoy.method_5814(
                target.method_23317(),
                target.method_23318(),
                target.method_23321()
        );
        decoy.method_36456(target.method_36454());
        if (decoy instanceof class_1309 li) {
            li.field_6241 = target.method_5791();
        }
        // Added to the world last, after name, equipment and position are set.
        level.method_8649(decoy);
        return decoy;
    }

    private static class_2561 archetypeDisplayName(class_1309 archetype) {
        class_2561 name = archetype.method_5797();
        // Falls back to the type's default name when the archetype has no custom name.
        return name != null ? name : archetype.method_5477();
    }

    private static void copyEquipment(class_1309 source, class_1309 dest) {
        for (class_1304 slot : class_1304.values()) {
            // Only hand and armor slots are copied, each as a new stack so the decoy and the
            // archetype don't share item instances.
            if (slot.method_5925() == class_1304.class_1305.field_6178
                    || slot.method_5925() == class_1304.class_1305.field_6177) {
                dest.method_5673(slot, source.method_6118(slot).method_7972());
            }
        }
        // Current health, not maximum: an archetype at 7 health gives a decoy at 7.
        dest.method_6033(source.method_6032());
    }

    public static void removeDisguise(class_1309 target) {
        DecoyRecord rec = disguises.remove(target.method_5667());
        if (rec == null) return;

        // Despawn decoy entity.
        class_1297 decoy = rec.level.method_14190(rec.decoyUuid);
        if (decoy != null) decoy.method_31472();

        // Client-side targets only lose the map entry and the decoy; their flags are left alone.
        if (target.method_37908().method_8608()) return;
        target.method_5648(rec.prevInvisible);
        target.method_5880(rec.prevNameVisible);
        target.method_5665(rec.prevCustomName);
        target.method_6016(class_1294.field_5905);
    }

    // ═════════════════════════════════════════════════════════════════
    // Path 2: self-texture disguise
    // No decoy — the player's rendered skin is swapped on the client.
    // ═════════════════════════════════════════════════════════════════

    private static final class SelfRecord {
        class_3218 level;
        UUID disguisedUuid;
        DisguiseType type;
        int ticksRemaining;
    }

    private static final ConcurrentHashMap<UUID, SelfRecord> selfDisguises = new ConcurrentHashMap<>();

    public static boolean isSelfDisguised(class_1309 entity) {
        return selfDisguises.containsKey(entity.method_5667());
    }

    public static DisguiseType getSelfDisguise(class_1309 entity) {
        SelfRecord rec = selfDisguises.get(entity.method_5667());
        return rec == null ? null : rec.type;
    }

    /**
     * Drape the owner in {@code type}'s rendered skin for {@link #DURATION} ticks.
     * Replaces any prior disguise (never stacks). Sends a
     * {@link DisguiseNetworking#broadcastDisguise} so clients render the
     * skin change.
     */
    public static void applySelfDisguise(class_1309 player, DisguiseType type) {
        if (player == null || type == null) return;
        if (player.method_37908().method_8608()) return;

        // Second press replaces the previous self-disguise without broadcasting a clear.
        stopSelfDisguiseInternal(player, /*broadcastClear=*/false);

        SelfRecord rec = new SelfRecord();
        rec.level = (class_3218) player.method_37908();
        rec.disguisedUuid = player.method_5667();
        rec.type = type;
        rec.ticksRemaining = DURATION;
        selfDisguises.put(player.method_5667(), rec);

        // Broadcast and effects follow the put, so clients only hear of a type the server already
        // holds.
        DisguiseNetworking.broadcastDisguise(rec.level, player.method_5667(), type);
        applySpeedBonus(player, type);
    }

    /** External full clear; also tells clients. */
    public static void removeSelfDisguise(class_1309 player) {
        stopSelfDisguiseInternal(player, /*broadcastClear=*/true);
    }

    private static void stopSelfDisguiseInternal(class_1309 player, boolean broadcastClear) {
        SelfRecord rec = selfDisguises.remove(player.method_5667());
        if (rec == null) return;
        // The record is gone from here on even when the level isn't a server level; effects and
        // clients are then left untouched.
        if (!(player.method_37908() instanceof class_3218 level)) return;

        clearSpeedBonus(player);
        if (broadcastClear) {
            DisguiseNetworking.broadcastDisguise(level, player.method_5667(), null);
        }
    }

    private static void applySpeedBonus(class_1309 player, DisguiseType type) {
        clearSpeedBonus(player);
        // Only the sign matters here: PIGLIN's 0.35 and PIGLIN_BRUTE's 0.2 both give the same
        // amplifier-1 effect.
        if (type.speedBonus > 0f) {
            // amp 1 = Speed II. Slime specifically gets Jump Boost.
            player.method_6092(new class_1293(class_1294.field_5904, DURATION + 20, 1, true, false, true));
        }
        if (type == DisguiseType.SLIME) {
            player.method_6092(new class_1293(class_1294.field_5913, DURATION + 20, 1, true, false, true));
        }
    }

    private static void clearSpeedBonus(class_1309 player) {
        class_1293 speed = player.method_6112(class_1294.field_5904);
        // Only effects with the ambient flag, as this class creates them, are removed, so a Speed
        // or Jump Boost from an ordinary potion stays.
        if (speed != null && speed.method_5591()) player.method_6016(class_1294.field_5904);
        class_1293 jump = player.method_6112(class_1294.field_5913);
        if (jump != null && jump.method_5591()) player.method_6016(class_1294.field_5913);
    }

    // -------- Damage hooks --------

    /** Damage hook; non-positive amounts pass through unchanged. */
    public static float onHurt(class_1309 victim, class_1282 source, float amount) {
        // Zero or negative amounts return untouched before any disguise lookup.
        if (amount <= 0f) return amount;
        return onTakeDamage(victim, source, amount);
    }

    /**
     * Adjust incoming damage based on the victim's self-disguise type.
     * Projectile damage uses the type's projectile multiplier, everything else
     * its melee multiplier. Returns the multiplied amount.
     */
    public static float onTakeDamage(class_1309 victim, class_1282 source, float amount) {
        if (amount <= 0f) return amount;
        DisguiseType type = getSelfDisguise(victim);
        if (type == null) return amount;

        // Projectile is decided by the damage type tag, not by the attacker.
        boolean projectile = source.method_48789(class_8103.field_42247);
        // Example: a SKELETON victim takes 10 projectile damage as 3.0 (x0.3); a ZOMBIE takes 10
        // melee damage as 5.0 (ARMOR x0.5).
        return amount * (projectile ? type.projectileTakenMul : type.meleeTakenMul());
    }

    // -------- Tick (called once per server tick) --------

    public static void tick(MinecraftServer server) {
        tickDecoys(server);
        tickSelfDisguises(server);
    }

    private static void tickDecoys(MinecraftServer server) {
        // Expired ids are collected first and cleaned up after the loop, so each record is
        // restored once.
        Set<UUID> expired = new HashSet<>();
        for (DecoyRecord rec : disguises.values()) {
            class_3218 level = rec.level;
            if (level == null) continue;
            // Both lookups use the stored level; a target or decoy that moved to another dimension
            // isn't found and ends the disguise.
            class_1297 targetEntity = level.method_14190(rec.disguisedUuid);
            class_1297 decoy = level.method_14190(rec.decoyUuid);
            if (targetEntity == null || !targetEntity.method_5805() || decoy == null || !decoy.method_5805()) {
                expired.add(rec.disguisedUuid);
                continue;
            }
            // Decremented before the check: starting at 600, the decoy follows for 599 ticks and
            // is removed on the 600th.
            rec.ticksRemaining--;
            if (rec.ticksRemaining <= 0) {
                expired.add(rec.disguisedUuid);
                continue;
            }
            // Moved every tick so the decoy stays on top of the hidden target.
            decoy.method_5814(
                    targetEntity.method_23317(),
                    targetEntity.method_23318(),
                    targetEntity.method_23321()
            );
            decoy.method_36456(targetEntity.method_36454());
            if (targetEntity instanceof class_1309 li && decoy instanceof class_1309 dli) {
                dli.field_6241 = li.method_5791();
                dli.field_6283 = li.field_6283;
            }
        }
        for (UUID uuid : expired) {
            DecoyRecord rec = disguises.remove(uuid);
            if (rec == null) continue;
            class_1297 targetEntity = rec.level.method_14190(rec.disguisedUuid);
            class_1297 decoy = rec.level.method_14190(rec.decoyUuid);
            if (decoy != null) decoy.method_31472();
            if (targetEntity instanceof class_1309 le) {
                le.method_5648(rec.prevInvisible);
                le.method_5880(rec.prevNameVisible);
                le.method_6016(class_1294.field_5905);
            }
        }
    }

    private static void tickSelfDisguises(MinecraftServer server) {
        Set<UUID> expired = new HashSet<>();
        for (SelfRecord rec : selfDisguises.values()) {
            class_3218 level = rec.level;
            if (level == null) continue;
            class_1297 targetEntity = level.method_14190(rec.disguisedUuid);
            // Only players keep a self-disguise; any other entity's record expires on its first
            // tick.
            if (!(targetEntity instanceof class_1657 player) || !player.method_5805()) {
                expired.add(rec.disguisedUuid);
                continue;
            }
            rec.ticksRemaining--;
            if (rec.ticksRemaining <= 0) {
                expired.add(rec.disguisedUuid);
                continue;
            }
            // Re-apply speed if the effect has < 3 sec left (keeps the bonus
            // alive through the whole window without permanent stacking).
            if (rec.type.speedBonus > 0f) {
                class_1293 speed = player.method_6112(class_1294.field_5904);
                // 60 ticks is 3 s: a 620-tick effect is renewed back to 620 roughly every 560
                // ticks, so it can't lapse while the record lives.
                if (speed == null || speed.method_5584() < 60) {
                    player.method_6092(new class_1293(class_1294.field_5904, DURATION + 20, 1, true, false, true));
                }
            }
            if (rec.type == DisguiseType.SLIME) {
                class_1293 jump = player.method_6112(class_1294.field_5913);
                if (jump == null || jump.method_5584() < 60) {
                    player.method_6092(new class_1293(class_1294.field_5913, DURATION + 20, 1, true, false, true));
                }
            }
        }
        // Each expiry clears effects and tells clients, unlike the silent replace in
        // applySelfDisguise.
        for (UUID uuid : expired) {
            SelfRecord rec = selfDisguises.remove(uuid);
            if (rec == null) continue;
            class_1297 targetEntity = rec.level.method_14190(uuid);
            if (targetEntity instanceof class_1309 le) clearSpeedBonus(le);
            // Sent even when the entity is gone, so clients drop the skin for players who died or
            // left the level.
            DisguiseNetworking.broadcastDisguise(rec.level, uuid, null);
        }
    }

    /**
     * Forget all disguise state for an entity.
     */
    public static void removeAll(class_1309 entity) {
        removeDisguise(entity);
        removeSelfDisguise(entity);
    }

    // ═════════════════════════════════════════════════════════════════
    // Right-click activation. Per-mob abilities:
    //   ENDERMAN — teleport up to 8 blocks in look direction.
    //   CREEPER  — instant explosion at current pos then end disguise.
    // Everything else is passive / handled elsewhere.
    // ═════════════════════════════════════════════════════════════════

    /**
     * Server-side right-click ability for the player's current self-disguise.
     * Returns true if the input was handled.
     */
    public static boolean handleRightClick(class_1657 player) {
        if (player == null || player.method_37908().method_8608()) return false;
        DisguiseType type = getSelfDisguise(player);
        if (type == null) return false;
        switch (type) {
            case ENDERMAN -> { endermanDash(player); return true; }
            case CREEPER  -> { creeperExplosion(player); return true; }
            // Other types return false so the click falls through to normal handling.
            default       -> { return false; }
        }
    }

    /** Short-range blink: raycast up to 8 blocks forward, teleport there horizontally. */
    private static void endermanDash(class_1657 player) {
        double reach = 8.0;
        class_239 hit = player.method_5745((float) reach, 0.0F, false);
        double dist = reach;
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            // Stops one block short of whatever the ray hits, clamped to 0..8: a wall 5 blocks
            // from the eyes gives a 4-block blink.
            double d = hit.method_17784().method_1022(player.method_33571()) - 1.0;
            dist = Math.min(dist, Math.max(d, 0.0));
        }
        class_243 look = player.method_5720();
        // Only the look vector's x and z are used and Y is kept, so steep pitch shortens the
        // blink: at 60 degrees it covers half the distance.
        class_243 target = new class_243(
                player.method_23317() + look.field_1352 * dist,
                player.method_23318(),
                player.method_23321() + look.field_1350 * dist
        );
        boolean ok = player.method_6082(target.field_1352, target.field_1351, target.field_1350, true);
        // Effects play only when the teleport succeeded, at the position read after it, the
        // destination.
        if (ok && player.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(
                    class_2398.field_11214,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                    40, 0.5, 1.0, 0.5, 0.05);
            serverLevel.method_14199(
                    class_2398.field_11214,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                    20, 0.2, 0.5, 0.2, 0.02);
            serverLevel.method_43128(null,
                    player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
        }
    }

    /** Creeper explosion: radius 3, 4 self-damage, then clear disguise. */
    private static void creeperExplosion(class_1657 player) {
        class_3218 serverLevel = (class_3218) player.method_37908();
        serverLevel.method_8537(
                player,
                player.method_23317(), player.method_23318(), player.method_23321(),
                3.0f,
                false,
                class_1937.class_7867.field_40890
        );
        // Self-damage for the blast.
        player.method_5643(player.method_37908().method_48963().method_48819(player, player), 4.0f);
        // Also broadcasts the clear, so clients drop the creeper skin right after the blast.
        removeSelfDisguise(player);
        if (player instanceof class_3222 sp) {
            sp.method_7353(
                    class_2561.method_43471("message.myjcaddon.frost_traveler.disguise_broken"),
                    /*overlay=*/true
            );
        }
    }
}
