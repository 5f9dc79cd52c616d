/*
 * Runs a two-step hit. The first hit marks the target with an effect, and a player also gets a
 * random tagged item and a TrackingData entry in the shared static TRACKED map, keyed by UUID. The
 * next hit on a marked target strips the effect and the tagged items and deals true damage.
 * tickAll walks TRACKED against the server's player list: a player holding a tagged item keeps the
 * effect, while one who dropped it gets it back inside the lock window or loses the effect after
 * it. removeTaggedItems and clearPlayer end tracking.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.register.ModEffects;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.NonNull;

import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.enums.BlockableType;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.arna.jcraft.common.entity.stand.D4CEntity;
import net.arna.jcraft.common.util.JParticleType;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parallel world item attack.
 *
 * <p>Phase 1: a target without the effect takes light damage, receives a
 * randomly chosen item tagged {@code ParallelWorld = true} (players only)
 * and gets the {@link ParallelWorldItemEffect}.</p>
 *
 * <p>Phase 2: hitting a target that already has the effect removes the
 * effect and the tagged items, deals true damage and launches the target.</p>
 *
 * <p>The lock window is measured in server ticks.</p>
 */
public final class ParallelWorldItemAttack
        extends AbstractSimpleAttack<ParallelWorldItemAttack, D4CEntity> {

    /**
     * Tracks every target that was given a tagged item.
     * The {@code lockUntilTick} is set to {@code applyTick + }
     * {@link #LOCK_DURATION}; during that window a dropped item nearby is
     * given back to the player.
     */
    static final class TrackingData {
        final class_1799 itemSnapshot;   // copy of the given item
        final int          applyTick;    // server tick when effect was applied
        final int          lockUntilTick; // applyTick + LOCK_DURATION

        TrackingData(class_1799 item, int tick) {
            // Stored as a copy, so later emptying of the handed-out stack does not alter the
            // record.
            this.itemSnapshot  = item.method_7972();
            this.applyTick     = tick;
            // This is an absolute server tick: for an effect applied at tick 1000, the window
            // lasts until tick 1100.
            this.lockUntilTick = tick + LOCK_DURATION;
        }
    }

    // ── Tracked targets ──────────────────────────────────────────────────
    private static final Map<UUID, TrackingData> TRACKED = new ConcurrentHashMap<>();

    private static final int LOCK_DURATION = 100; // ticks (~5 s)

    /** 72000 ticks (one hour). */
    private static final int EFFECT_DURATION = 72000;

    /**
     * Phase 1 deals this fixed 2.0 damage; the configured damage is used only for the phase-2 true
     * damage.
     */
    private static final float PHASE1_DAMAGE = 2.0F;
    /**
     * Grows the player's bounding box by 10 blocks on every side when searching for dropped tagged
     * items.
     */
    private static final int   SEARCH_RADIUS = 10;

    private static final Random           RNG  = new Random();
    /**
     * Nine entries, picked with equal chance of one in nine by createParallelWorldItem.
     */
    private static final class_1792[] POOL = {
            class_1802.field_17535,
            class_1802.field_17536,
            class_1802.field_17537,
            class_1802.field_17538,
            class_1802.field_17539,
            class_1802.field_17540,
            class_1802.field_42688,
            class_1802.field_37508,
            class_1802.field_8689
    };

    public ParallelWorldItemAttack(int cooldown, int windup, int duration, float moveDistance, float damage,
                                   int stun, float hitboxSize, float knockback, float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        // Non-blockable, with the HIT_SPARK_3 spark and a launch; phase 2 also sets the target's
        // velocity directly.
        withBlockableType(BlockableType.NON_BLOCKABLE);
        withHitSpark(JParticleType.HIT_SPARK_3);
        withLaunch();
    }

    // ── Type ─────────────────────────────────────────────────────────────
    public static class Type
            extends AbstractSimpleAttack.Type<ParallelWorldItemAttack> {
        public static final ParallelWorldItemAttack.Type INSTANCE =
                new ParallelWorldItemAttack.Type();

        @Override
        protected @NotNull
        App<RecordCodecBuilder.Mu<ParallelWorldItemAttack>, ParallelWorldItemAttack> buildCodec(
                RecordCodecBuilder.Instance<ParallelWorldItemAttack> inst) {
            return attackDefault(inst, ParallelWorldItemAttack::new);
        }
    }

    @Override
    public @NonNull MoveType<ParallelWorldItemAttack> getMoveType() { return Type.INSTANCE; }
    @Override @NonNull public ParallelWorldItemAttack getThis() { return this; }
    @Override @NonNull public  ParallelWorldItemAttack copy() {
        // Rebuilds the move from the nine getters. TRACKED is static, so every copy shares the
        // same tracking state.
        return copyExtras(new ParallelWorldItemAttack(
                getCooldown(), getWindup(), getDuration(),
                getMoveDistance(), getDamage(), getStun(),
                getHitboxSize(), getKnockback(), getOffset()));
    }

    // ── Core damage logic ─────────────────────────────────────────────────
    @Override
    protected void processTarget(D4CEntity attacker, class_1309 target,
                                 class_243 kbVec, class_1282 damageSource) {

        // The effect is the phase marker for every living target. Only players get an item and a
        // TRACKED entry, so a non-player just alternates between the phases on successive hits.
        if (target.method_6059(ModEffects.PARALLEL_WORLD_ITEM.get())) {
            // ── PHASE 2 ──────────────────────────────────────────────────
            target.method_6016(ModEffects.PARALLEL_WORLD_ITEM.get());
            // Empties tagged stacks and also drops the TRACKED entry before the true damage is
            // dealt.
            removeTaggedItems(target);
            TRACKED.remove(target.method_5667());
            Attacks.trueDamage(getDamage(), damageSource, target);
            // Replaces the target's velocity with kbVec instead of adding to it.
            target.method_18799(kbVec);
            target.field_6037 = true;

        } else {
            // ── PHASE 1 ──────────────────────────────────────────────────
            Attacks.damage(attacker.getUserOrThrow(), PHASE1_DAMAGE, damageSource, target);

            // Created for every target, but only a player keeps it; for any other target the stack
            // is discarded.
            class_1799 item = createParallelWorldItem();

            if (target instanceof class_1657 player) {
                // The insert result is not checked; the effect and the tracking entry below are
                // applied either way.
                player.method_7270(item);
            }

            // 72000 ticks, one hour at 20 ticks per second, with amplifier 0.
            target.method_6092(new class_1293(
                    ModEffects.PARALLEL_WORLD_ITEM.get(),
                    EFFECT_DURATION, 0, false, true, true));

            // Current server tick, or 0 when no server is available.
            int tick = attacker.method_37908().method_8503() != null
                    ? attacker.method_37908().method_8503().method_3780() : 0;
            // Only players are tracked, since tickAll looks each entry up in the server's player
            // list.
            if (target instanceof class_1657) TRACKED.put(target.method_5667(), new TrackingData(item, tick));
        }
    }

    // ── Item helpers ─────────────────────────────────────────────────────

    public static class_1799 createParallelWorldItem() {
        class_1792 type = POOL[RNG.nextInt(POOL.length)];
        class_1799 stack = new class_1799(type);
        // Sets the boolean that isParallelWorldItem reads back.
        stack.method_7948().method_10556("ParallelWorld", true);
        return stack;
    }

    public static boolean isParallelWorldItem(@Nullable class_1799 stack) {
        // Returns false for null, for a stack with no tag, and for a tag whose key is absent or
        // false; the tag check comes before the tag is read.
        return stack != null
                && stack.method_7985()
                && stack.method_7969().method_10577("ParallelWorld");
    }

    /**
     * Empties every inventory and offhand stack carrying the tag, then stops
     * tracking the target.
     */
    public static void removeTaggedItems(class_1309 target) {
        if (target instanceof class_1657 player) {
            for (class_1799 stack : player.method_31548().field_7547) {
                // A count of 0 empties the stack in place rather than replacing the slot.
                if (isParallelWorldItem(stack)) stack.method_7939(0);
            }
            if (isParallelWorldItem(player.method_6079()))
                player.method_6079().method_7939(0);
        }
        // Runs for any living entity; non-players never have an entry, so for them it changes
        // nothing.
        TRACKED.remove(target.method_5667());
    }

    // ── Tick-based watchdog ──────────────────────────────────────────────

    /**
     * Whether the player carries a tagged item in the inventory or offhand.
     */
    private static boolean hasTaggedItem(class_1657 player) {
        for (class_1799 stack : player.method_31548().field_7547) {
            if (isParallelWorldItem(stack)) return true;
        }
        // Checks the same slots that removeTaggedItems empties, so the two stay in step.
        return isParallelWorldItem(player.method_6079());
    }

    /**
     * Each entry takes one of four paths, shown here with lockUntilTick 1100. A player holding a
     * tagged item keeps the entry and gets the effect back if it is missing. Without one at tick
     * 1050, a nearby dropped item is returned and the entry kept; if none is found, the effect
     * ends and the entry is removed. At tick 1100 or later, nearby dropped items are deleted, the
     * effect ends and the entry is removed.
     */
    public static void tickAll(MinecraftServer server) {
        int currentTick = server.method_3780();

        // An explicit iterator lets entries be removed mid-loop; the ConcurrentHashMap iterator
        // also tolerates inserts from processTarget during the walk.
        Iterator<Map.Entry<UUID, TrackingData>> iter =
                TRACKED.entrySet().iterator();

        while (iter.hasNext()) {
            Map.Entry<UUID, TrackingData> entry = iter.next();
            UUID uuid = entry.getKey();
            TrackingData data = entry.getValue();

            class_3222 player = server.method_3760().method_14602(uuid);

            // The lock window runs on absolute ticks even while the player is away, so a player
            // who returns after lockUntilTick goes straight to the expired branch.
            if (player == null || player.method_29504()) {
                // Offline or dead — keep the entry and check again later.
                continue;
            }

            boolean hasItem = hasTaggedItem(player);

            // While the player holds an item, the lock window is ignored, so the entry can outlast
            // lockUntilTick.
            if (hasItem) {
                if (!player.method_6059(ModEffects.PARALLEL_WORLD_ITEM.get())) {
                    player.method_6092(new class_1293(
                            ModEffects.PARALLEL_WORLD_ITEM.get(),
                            EFFECT_DURATION, 0, false, true, true));
                }
                continue;
            }

            if (currentTick < data.lockUntilTick) {
                // IN LOCK WINDOW — recover the dropped item, otherwise end the effect.
                boolean recovered = recoverDroppedItem(player, server);
                // Inside the window, finding no dropped item ends the effect at once instead of
                // waiting for the window to close.
                if (!recovered) {
                    player.method_6016(ModEffects.PARALLEL_WORLD_ITEM.get());
                    iter.remove();
                }
            } else {
                // LOCK WINDOW EXPIRED — destroy items, clear effect.
                destroyDroppedItems(player, server);
                player.method_6016(ModEffects.PARALLEL_WORLD_ITEM.get());
                iter.remove();
            }
        }
    }

    // ── Item recovery / destruction scanners ─────────────────────────────

    private static boolean recoverDroppedItem(class_3222 player,
                                              MinecraftServer server) {
        class_3218 level = player.method_51469();
        class_238 box = player.method_5829().method_1014(SEARCH_RADIUS);
        for (class_1542 itemEntity :
                level.method_18467(class_1542.class, box)) {
            class_1799 stack = itemEntity.method_6983();
            if (isParallelWorldItem(stack)) {
                // A copy goes into the inventory, and the world entity is removed only if the
                // insert succeeds. True is returned either way, so tickAll keeps the entry and
                // retries on its next pass.
                if (player.method_7270(stack.method_7972())) { // return to player
                    itemEntity.method_31472(); // despawn the world entity
                }
                return true;
            }
        }
        return false;
    }

    private static void destroyDroppedItems(class_3222 player,
                                            MinecraftServer server) {
        class_3218 level = player.method_51469();
        class_238 box = player.method_5829().method_1014(SEARCH_RADIUS);
        for (class_1542 itemEntity :
                level.method_18467(class_1542.class, box)) {
            class_1799 stack = itemEntity.method_6983();
            // Removes every tagged item entity in range, not only the first one found.
            if (isParallelWorldItem(stack))
                itemEntity.method_31472();
        }
    }

    // ── Immediate cleanup ─────────────────────────────────────────────────
    public static void clearPlayer(UUID uuid) {
        // Only stops tracking; any effect and tagged items stay on the player.
        TRACKED.remove(uuid);
    }
}
