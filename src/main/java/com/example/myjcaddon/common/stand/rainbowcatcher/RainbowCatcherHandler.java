package com.example.myjcaddon.common.stand.rainbowcatcher;

import com.example.myjcaddon.client.RainbowCatcherHud;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * All server-side state + gameplay hooks for The Rainbow Catcher.
 *
 * ── Water stat (0–100) ────────────────────────────────────────────────────────
 *  Regenerates every 5 ticks while the Catcher's Mask is worn: +10 in water,
 *  +2 when only rained on. Synced to the player's client when it changes and
 *  every 20 ticks.
 *
 * ── Water Shield ──────────────────────────────────────────────────────────────
 *  Once armed, blocks exactly one hit and lightly damages a living attacker.
 *
 * ── Doom ──────────────────────────────────────────────────────────────────────
 *  Triggers automatically when a masked player is at ≤ 1 health with the
 *  ultimate ready, at least 40 water and not Stand Less. Water is locked at 100
 *  for 15 seconds; getting a kill ends Doom early, otherwise the player dies
 *  when the window runs out.
 */
public final class RainbowCatcherHandler {

    private RainbowCatcherHandler() {}

    // ─────────────────────────────────────────────────────────────────────────
    // Constants
    // ─────────────────────────────────────────────────────────────────────────

    public static final float MAX_WATER    = 100f;

    /** Ticks between each passive water regen tick. */
    public static final int REGEN_INTERVAL = 5;          // 0.5 s

    // ─────────────────────────────────────────────────────────────────────────
    // Per-player state maps
    // ─────────────────────────────────────────────────────────────────────────

    private static final Map<UUID, Float>   WATER       = new ConcurrentHashMap<>();
    /**
     * Last water value sent to each player; compared in tick() to skip unchanged sends.
     */
    private static final Map<UUID, Float>   LAST_SENT   = new ConcurrentHashMap<>();

    /** Water Shield — infinite duration, blocks exactly one hit. */
    private static final Set<UUID>          SHIELD      = ConcurrentHashMap.newKeySet();

    /** Cooldown: game-time at which the ultimate is usable again. */
    private static final Map<UUID, Integer> ULT_READY_AT = new ConcurrentHashMap<>();

    /** Doom countdown: remaining ticks. Key present = currently in doom window. */
    private static final Map<UUID, Integer> DOOM        = new ConcurrentHashMap<>();

    /** Stand Less: remaining ticks. Key present = player is currently Stand Less. */
    private static final Map<UUID, Integer> STANDLESS   = new ConcurrentHashMap<>();

    /** Server tick counter, incremented in tick(). */
    private static int gameTime = 0;

    // ─────────────────────────────────────────────────────────────────────────
    // Networking
    // ─────────────────────────────────────────────────────────────────────────

    private static final SimpleNetworkManager NET = SimpleNetworkManager.create("myjcaddon");
    private static final MessageType WATER_SYNC = NET.registerS2C("rainbow-water", WaterMessage::new);

    public static void register() {
        // Calling this loads the class, which registers the network message.
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Mask check
    // ─────────────────────────────────────────────────────────────────────────

    public static boolean isWearingMask(class_1309 entity) {
        return entity.method_6118(class_1304.field_6169)
                .method_31574(ModItems.RAINBOW_CATCHER_MASK.get());
    }

    public static boolean tryUseRainbowDisc(class_1657 player, class_1799 stack) {
        if (!(stack.method_7909() instanceof StandDiscItem)) {
            return false;
        }
        class_1937 level = player.method_37908();
        if (level.method_8608()) {
            return false;
        }
        StandType discType = StandDiscItem.getStandType(stack);
        if (discType == null || !discType.getId().equals(StandTypeRegistry.RAINBOW_CATCHER.get().getId())) {
            return false;
        }

        // Captured before equipMask so the disc is consumed and the chime played only when this
        // use actually put the mask on.
        boolean wasWearing = isWearingMask(player);
        equipMask(player);
        if (player instanceof class_3222 sp) {
            CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(sp);
            // The type is changed and the stand summoned only when the player is not already a
            // Rainbow Catcher user.
            if (!standData.getType().getId().equals(StandTypeRegistry.RAINBOW_CATCHER.get().getId())) {
                standData.setType(StandTypeRegistry.RAINBOW_CATCHER.get());
                JCraft.summon(sp);
            }
            // Marked active here so the next tick does not equip, chime and message a second time.
            RAINBOW_ACTIVE.add(sp.method_5667());
        }

        if (!wasWearing) {
            stack.method_7934(1);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14862, class_3419.field_15248, 1.0f, 1.0f);
            player.method_7353(class_2561.method_43471("message.myjcaddon.rainbow_catcher.disc_equip"), true);
        }
        return true;
    }

    private static void equipMask(class_1657 player) {
        if (isWearingMask(player)) {
            return;
        }
        class_1799 old = player.method_6118(class_1304.field_6169);
        if (!old.method_7960()) {
            // The helmet is copied and the slot cleared before insertion so it never sits in both
            // places; if the inventory cannot take it, the copy is dropped instead.
            class_1799 oldCopy = old.method_7972();
            player.method_5673(class_1304.field_6169, class_1799.field_8037);
            if (!player.method_31548().method_7394(oldCopy)) {
                player.method_7328(oldCopy, false);
            } else {
                player.method_31548().method_5431();
            }
        }
        // Always a fresh mask stack; a worn mask returns early above.
        player.method_5673(class_1304.field_6169, new class_1799(ModItems.RAINBOW_CATCHER_MASK.get()));
    }


    /** Players already set up as Rainbow Catcher users (mask equipped, notification sent). */
    private static final Set<UUID> RAINBOW_ACTIVE = ConcurrentHashMap.newKeySet();

    /**
     * Server tick equip / unequip.
     *
     * • A Rainbow Catcher user not yet tracked gets the mask, a chime sound + HUD message.
     * • Wearing the mask assigns the Rainbow Catcher type if none is set and
     *   summons the stand if it is missing.
     * • Mask missing → desummon the stand, clear the stand type and the per-player
     *   state but for Doom and the ultimate's cooldown.
     */
    private static void updateMaskEquipment(class_3222 player) {

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandType type = standData.getType();
        UUID uuid = player.method_5667();
        // A none type never matches the Rainbow Catcher.
        boolean rainbow = !StandTypeUtil.isNone(type)
                && type.getId().equals(StandTypeRegistry.RAINBOW_CATCHER.get().getId());

        // First tick for a Rainbow Catcher user not yet tracked: equip, chime and message once.
        if (rainbow && !RAINBOW_ACTIVE.contains(uuid)) {
            equipMask(player);
            player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14862, class_3419.field_15248, 1.0f, 1.0f);
            player.method_7353(class_2561.method_43471("message.myjcaddon.rainbow_catcher.disc_equip"), true);
        }

        boolean wearingNow = isWearingMask(player);

        if (wearingNow) {
            // Wearing the mask with no type set adopts the Rainbow Catcher; any other stand type
            // is left unchanged and nothing is summoned.
            if (StandTypeUtil.isNone(type)) {
                standData.setType(StandTypeRegistry.RAINBOW_CATCHER.get());
                rainbow = true;
            }
            // Summons whenever the stand is missing, so a desummoned stand comes back on the next
            // tick while the mask stays on.
            if (rainbow && standData.getStand() == null) {
                JCraft.summon(player);
            }
        } else if (rainbow) {
            StandEntity<?, ?> stand = standData.getStand();
            if (stand != null) {
                stand.desummon();
                if (!stand.method_31481()) {
                    stand.method_31472();
                }
                standData.setStand(null);
            }
            // Type and state are cleared together; Doom and the ultimate's cooldown are kept, so a
            // running Doom still times out without the mask.
            standData.setType(null);
            remove(player);
        }

        // RAINBOW_ACTIVE follows the type as it stands after this tick, so taking off the mask
        // drops tracking and a later disc gives the mask again.
        StandType now = standData.getType();
        if (!StandTypeUtil.isNone(now)
                && now.getId().equals(StandTypeRegistry.RAINBOW_CATCHER.get().getId())) {
            RAINBOW_ACTIVE.add(uuid);
        } else {
            RAINBOW_ACTIVE.remove(uuid);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Water stat
    // ─────────────────────────────────────────────────────────────────────────

    public static float getWater(class_1309 entity) {
        return WATER.getOrDefault(entity.method_5667(), 0f);
    }

    public static void setWater(class_1309 entity, float amount) {
        // Clamped to 0..100, e.g. 130 stores 100.
        WATER.put(entity.method_5667(), clamp(amount));
    }

    public static void addWater(class_1309 entity, float amount) {
        // Non-positive amounts are ignored, so this never lowers water.
        if (amount <= 0f) return;
        WATER.put(entity.method_5667(), clamp(getWater(entity) + amount));
    }

    /**
     * Attempt to consume water.
     * @return true if the player had enough (and was debited); false if insufficient.
     */
    public static boolean consumeWater(class_1309 entity, float amount) {
        if (amount <= 0f) return true;
        // During Doom every cost succeeds and nothing is debited; tick() also resets water to 100
        // on each Doom tick.
        if (inDoom(entity)) return true;   // waterproof forcefield: water is locked at 100 during doom
        float current = getWater(entity);
        // All or nothing: 30 held and 40 asked leaves 30 and returns false.
        if (current < amount) return false;
        WATER.put(entity.method_5667(), current - amount);
        return true;
    }

    public static boolean hasWater(class_1309 entity, float amount) {
        return getWater(entity) >= amount;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(MAX_WATER, v));
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Shield
    // ─────────────────────────────────────────────────────────────────────────

    public static void activateShield(class_1309 entity) {
        SHIELD.add(entity.method_5667());
    }

    public static boolean hasShield(class_1309 entity) {
        return SHIELD.contains(entity.method_5667());
    }

    /**
     * Consume the shield.
     * Returns true if the shield was present and has now been spent.
     */
    public static boolean consumeShield(class_1309 entity) {
        // The set removal reports whether the UUID was present, so checking and spending the
        // shield is one step.
        return SHIELD.remove(entity.method_5667());
    }

    /**
     * Blocks one hit on a player with an armed shield, consuming it.
     * A living attacker takes light retaliation damage.
     */
    public static boolean tryBlockWithShield(class_1309 victim, class_1297 attacker) {
        // Only server players can block; any other victim keeps the shield untouched.
        if (!(victim instanceof class_3222)) return false;
        if (!consumeShield(victim)) return false;
        // The shield is spent before retaliation; a self-inflicted hit is blocked without damage
        // back.
        if (attacker instanceof class_1309 le && le != victim) {
            le.method_5643(victim.method_48923().method_48831(), 2f);                        // light retaliation
        }
        // Block burst particles and sound
        if (victim.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11202, victim.method_23317(), victim.method_23318() + 1, victim.method_23321(), 30, 0.6, 0.9, 0.6, 0.1);
            sl.method_14199(class_2398.field_18306, victim.method_23317(), victim.method_23318() + 1, victim.method_23321(), 20, 0.6, 0.9, 0.6, 0.0);
            sl.method_43128(null, victim.method_23317(), victim.method_23318(), victim.method_23321(),
                    class_3417.field_15150, class_3419.field_15248, 1.0f, 1.4f);
        }
        return true;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Cooldowns
    // ─────────────────────────────────────────────────────────────────────────

    public static boolean isUltimateReady(class_1309 entity) {
        // No entry means 0, so a player who never used the ultimate is ready.
        return gameTime >= ULT_READY_AT.getOrDefault(entity.method_5667(), 0);
    }

    public static void markUltimateUsed(class_1309 entity, int cooldownTicks) {
        // Example: used at gameTime 1000 with 2400 ticks, ready again at 3400, two minutes at 20
        // ticks per second.
        ULT_READY_AT.put(entity.method_5667(), gameTime + cooldownTicks);
    }

    /** True while the player is in the 15-second Doom window. */
    public static boolean inDoom(class_1309 entity) {
        return DOOM.containsKey(entity.method_5667());
    }

    /** True while the player is Stand Less. */
    public static boolean isStandless(class_1309 entity) {
        // An entry at 0 stays for one more tick before removal but already reads as not Stand
        // Less.
        return STANDLESS.getOrDefault(entity.method_5667(), 0) > 0;
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Cleanup
    // ─────────────────────────────────────────────────────────────────────────

    public static void remove(class_1309 entity) {
        // DOOM and ULT_READY_AT are left alone, so Doom and the cooldown outlive a mask removal.
        UUID uuid = entity.method_5667();
        WATER.remove(uuid);
        LAST_SENT.remove(uuid);
        SHIELD.remove(uuid);
        STANDLESS.remove(uuid);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Kill hook — a kill during the Doom window ends it early
    // ─────────────────────────────────────────────────────────────────────────

    public static void onKill(class_1309 killer, class_1309 victim) {
        if (killer == null || victim == null) return;
        if (killer.method_37908().method_8608()) return;
        // Only a server player can be in Doom, so other killers are ignored.
        if (!(killer instanceof class_3222 sp)) return;

        // Only applies if the killer is currently in a Doom window.
        if (!inDoom(sp)) return;

        // End the doom window early and award 20 water.
        DOOM.remove(sp.method_5667());
        // Water drops from the locked 100 to 20; Stand Less for 120 ticks also blocks the
        // auto-trigger while it lasts.
        setWater(sp, 20f);
        STANDLESS.put(sp.method_5667(), 120); // 6 seconds stand less

        sp.method_7353(
                class_2561.method_43471("message.myjcaddon.rainbow_catcher.doom_survived"), true);
    }

    private static void doomTimeout(class_3222 sp) {
        // Water is zeroed before the death.
        setWater(sp, 0f);
        // Respawn at the current position, then die
        sp.method_26284(sp.method_37908().method_27983(), sp.method_24515(), sp.method_36454(), true, false);
        sp.method_5768();
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Server tick
    // ─────────────────────────────────────────────────────────────────────────

    public static void tick(MinecraftServer server) {
        // Incremented first, so the first call sees 1 and the periodic checks below fall on
        // multiples of 5, 20 and 4.
        gameTime++;

        Set<UUID> online = new HashSet<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID uuid = player.method_5667();
            // Added before any continue, so a player who times out this tick keeps their state
            // through the pruning below.
            online.add(uuid);

            // ── Detect mask and drive stand/item state for this player ──────
            updateMaskEquipment(player);

            // Read after updateMaskEquipment so a mask put on this tick already counts.
            boolean masked = isWearingMask(player);

            /* ── Doom timer — runs regardless of mask ── */
            Integer doomLeft = DOOM.get(uuid);
            if (doomLeft != null) {
                // Checked before decrementing: the 300 set at trigger counts down to 0, and the
                // timeout fires on the tick that finds 0.
                if (doomLeft <= 0) {
                    DOOM.remove(uuid);
                    doomTimeout(player);
                    // A timed-out player skips the Stand Less timer and the water sync for this
                    // tick.
                    continue;
                }
                DOOM.put(uuid, doomLeft - 1);
                setWater(player, MAX_WATER);                                   // waterproof forcefield
                doomFx(player);
            } else if (masked) {
                /* ── Passive water regen (masked only) ── */
                if (gameTime % REGEN_INTERVAL == 0) {
                    // Every 5th tick: +10 in water, else +2 in rain; from 0, water reaches 100
                    // after 10 regen ticks, 50 ticks, in water.
                    if (player.method_5799()) {
                        addWater(player, 10f);
                    } else if (player.method_37908().method_8520(player.method_24515())) {
                        addWater(player, 2f);
                    }
                }

                /* ── Auto-trigger Doom when health ≤ 1 ── */
                if (player.method_6032() <= 1.0f
                        && isUltimateReady(player)
                        && hasWater(player, 40f)
                        && !isStandless(player)) {
                    // Only reached while masked and not already in Doom: health at or below 1,
                    // ultimate ready, at least 40 water and not Stand Less.
                    triggerDoom(player);
                }
            }

            /* ── Stand Less timer ── */
            Integer standlessLeft = STANDLESS.get(uuid);
            if (standlessLeft != null) {
                // Decremented each tick; removed on the tick that finds 0.
                if (standlessLeft <= 0) STANDLESS.remove(uuid);
                else STANDLESS.put(uuid, standlessLeft - 1);
            }

            /* ── Sync water to client ── */
            float water = getWater(player);
            Float last = LAST_SENT.get(uuid);
            // Sent on a change of 0.01 or more and on every gameTime that is a multiple of 20.
            if (last == null || Math.abs(last - water) >= 0.01f || gameTime % 20 == 0) {
                LAST_SENT.put(uuid, water);
                new WaterMessage(water).sendTo(player);
            }
        }

        // DOOM and ULT_READY_AT are not pruned here, so both persist across a reconnect.
        WATER.keySet().retainAll(online);
        LAST_SENT.keySet().retainAll(online);
        SHIELD.retainAll(online);
        STANDLESS.keySet().retainAll(online);

        // Pruned so a rejoining Rainbow Catcher user gets the mask, chime and message again.
        RAINBOW_ACTIVE.retainAll(online);
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Doom activation
    // ─────────────────────────────────────────────────────────────────────────

    private static void triggerDoom(class_3222 player) {
        // Heal slightly and grant extra absorption
        player.method_6025(2.0f);
        // Adds to whatever absorption is present, e.g. 4 becomes 20.
        player.method_6073(player.method_6067() + 16.0f);
        // No permanent HP debuff — maxHP is not changed by Doom

        // Start cooldown immediately (2 minutes)
        markUltimateUsed(player, 2400);

        // 300 ticks is 15 seconds at 20 ticks per second; water stays locked at 100 for that
        // window.
        DOOM.put(player.method_5667(), 300);          // 15 s countdown
        setWater(player, MAX_WATER);

        player.method_7353(
                class_2561.method_43471("message.myjcaddon.rainbow_catcher.doom_start"), true);
        if (player.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11202, player.method_23317(), player.method_23318() + 1, player.method_23321(), 60, 1.2, 1.2, 1.2, 0.1);
            sl.method_14199(class_2398.field_18306, player.method_23317(), player.method_23318() + 2, player.method_23321(), 40, 1.0, 1.0, 1.0, 0.0);
            sl.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_14946, class_3419.field_15248, 1.0f, 1.0f);
        }
    }

    private static void doomFx(class_3222 player) {
        // Particles only on every 4th gameTime.
        if (gameTime % 4 != 0) return;
        if (player.method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_18306, player.method_23317(), player.method_23318() + 1.5, player.method_23321(), 6, 0.6, 0.6, 0.6, 0.0);
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Network message
    // ─────────────────────────────────────────────────────────────────────────

    private static class WaterMessage extends BaseS2CMessage {
        private final float water;

        WaterMessage(class_2540 buf) {
            // Reads the single float written by write(); both sides must keep the same layout.
            this(buf.readFloat());
        }

        WaterMessage(float water) {
            this.water = water;
        }

        @Override
        public MessageType getType() {
            return WATER_SYNC;
        }

        @Override
        public void write(class_2540 buf) {
            buf.writeFloat(water);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            // Queued so the HUD value is set on the client thread rather than the network thread.
            context.queue(() -> RainbowCatcherHud.setLocalWater(water));
        }
    }
}
