/*
 * Holds a Meat Mist point balance per UUID between 0 and 1000 in a static map, raised by kills
 * through onKill and spent through consumeMist. tick runs each server tick, sending each online
 * player's balance to that player's client when it changed by at least 0.01 or on every 40th tick,
 * then pruning both maps to online players.
 */
package com.example.myjcaddon.common.stand.frosttraveler;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Server-side tracker for Meat Mist points.
 */
public final class MeatMistTracker {

    private MeatMistTracker() {}

    public static final float MAX_MIST = 1000.0f;

    public static final float MIN_MIST = 0.0f;

    private static final Map<UUID, Float> playerMist = new ConcurrentHashMap<>();

    /**
     * Last value sent per player, letting tick skip unchanged balances.
     */
    private static final Map<UUID, Float> lastSentMist = new ConcurrentHashMap<>();

    /** Current mist for this entity (0.0–1000.0), or 0 if none. */
    public static float getMist(class_1309 entity) {
        return playerMist.getOrDefault(entity.method_5667(), 0.0f);
    }

    /** Set mist for this entity. Clamps to 0.0–1000.0. */
    public static void setMist(class_1309 entity, float amount) {
        float clamped = Math.max(MIN_MIST, Math.min(MAX_MIST, amount));
        playerMist.put(entity.method_5667(), clamped);
    }

    /** Add mist. Caps at the global maximum. */
    public static void addMist(class_1309 entity, float amount) {
        if (amount <= 0.0f) return;
        UUID uuid = entity.method_5667();
        float current = playerMist.getOrDefault(uuid, 0.0f);
        // Only an upper cap is needed, since amount is already positive.
        playerMist.put(uuid, Math.min(MAX_MIST, current + amount));
    }

    /**
     * Try to consume mist. Returns true if entity had enough and was debited; false otherwise.
     */
    public static boolean consumeMist(class_1309 entity, float amount) {
        // A non-positive cost succeeds without touching the balance.
        if (amount <= 0.0f) return true;
        UUID uuid = entity.method_5667();
        float current = playerMist.getOrDefault(uuid, 0.0f);
        // An insufficient balance is left unchanged: with 50 held and 80 asked, this returns
        // false.
        if (current < amount) return false;
        playerMist.put(uuid, current - amount);
        return true;
    }

    /** Check if entity has at least this much mist. */
    public static boolean hasMist(class_1309 entity, float amount) {
        return getMist(entity) >= amount;
    }

    /** Remove tracked mist. */
    public static void remove(class_1309 entity) {
        playerMist.remove(entity.method_5667());
    }

    public static void clearAll(MinecraftServer server) {
        // lastSentMist is left alone, so a player whose last sent value was above zero is sent the
        // zeroed balance on the next tick.
        playerMist.clear();
    }

    public static void onKill(class_1309 killer, class_1309 victim) {
        if (killer == null || victim == null) return;
        // Client-side calls are ignored; balances live only on the server.
        if (killer.method_37908().method_8608()) return;

        float restore = 100.0f;
        if (victim instanceof class_3222) {
            // Killing a server player grants 300 and any other living victim 100, subject to the
            // 1000 cap.
            restore = 300.0f;
        }

        addMist(killer, restore);
    }

    /**
     * Shared by all players; wraps from 39 to 0, so the periodic resend fires once every 40 ticks.
     */
    private static int tickCounter = 0;

    /**
     * Server tick: sync mist to clients.
     */
    public static void tick(MinecraftServer server) {

        Set<UUID> onlineUuids = new HashSet<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            onlineUuids.add(player.method_5667());

            float mist = getMist(player);
            Float last = lastSentMist.get(player.method_5667());
            // A player with no previous send is always sent.
            boolean changed = last == null || Math.abs(last - mist) >= 0.01f;
            boolean periodic = tickCounter == 0;
            if (!changed && !periodic) continue;
            lastSentMist.put(player.method_5667(), mist);
            DisguiseNetworking.syncMeatMist(player, mist);
        }
        // Any UUID that is not an online player's, including those of non-player entities, loses
        // its balance here, so mist does not outlast a logout.
        playerMist.keySet().retainAll(onlineUuids);
        lastSentMist.keySet().retainAll(onlineUuids);
        tickCounter = (tickCounter + 1) % 40;
    }
}
