/*
 * Tracks a fractional Meat Mist stack count per entity UUID in a static map and mirrors its whole
 * part, capped at MAX_STACKS, as the amplifier of the MEAT_MIST effect. getStacks re-applies the
 * effect whenever its amplifier has drifted from the map, setStacks writes both sides together,
 * and addStacks accumulates fractions before syncing.
 */
package com.example.myjcaddon.common.stand.frosttraveler;

import com.example.myjcaddon.common.register.ModEffects;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.server.MinecraftServer;

/**
 * Meat Mist — stack count per entity, mirrored as the effect amplifier.
 */
public class MeatMistEffect extends class_1291 {

    /**
     * Keyed by entity UUID; values may be fractional, so 3.7 counts as level 3.
     */
    private static final Map<UUID, Float> mistStacks = new ConcurrentHashMap<>();

    public static final int MAX_STACKS = 10;

    public MeatMistEffect() {
        super(class_4081.field_18272, 0x8B0000);
    }

    /**
     * Returning false keeps the effect's per-tick hook from running; the effect only carries the
     * level.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public static int getStacks(class_1309 entity) {
        Float stacks = mistStacks.get(entity.method_5667());
        if (stacks == null || stacks <= 0) return 0;

        // Example: 3.7 stored gives level 3, applied as amplifier 2 for 600 ticks with particles
        // hidden.
        int expectedLevel = Math.min(MAX_STACKS, (int) stacks.floatValue());
        class_1293 instance = entity.method_6112(ModEffects.MEAT_MIST.get());
        if (instance == null || instance.method_5578() + 1 != expectedLevel) {
            entity.method_6016(ModEffects.MEAT_MIST.get());
            entity.method_6092(new class_1293(ModEffects.MEAT_MIST.get(), 600, expectedLevel - 1, false, false, true));
        }

        return expectedLevel;
    }

    public static void setStacks(class_1309 entity, int stacks) {
        stacks = Math.max(0, Math.min(MAX_STACKS, stacks));

        entity.method_6016(ModEffects.MEAT_MIST.get());

        if (stacks > 0) {
            entity.method_6092(new class_1293(
                    ModEffects.MEAT_MIST.get(), 600, stacks - 1, false, false, true
            ));
        }

        // Stored as a whole number, so any fractional progress is dropped here.
        mistStacks.put(entity.method_5667(), (float) stacks);
    }

    public static void addStacks(class_1309 entity, float amount) {
        if (amount <= 0.0f) return;

        UUID uuid = entity.method_5667();
        // getOrDefault evaluates its default eagerly, so getStacks runs here even when the key
        // exists.
        float current = mistStacks.getOrDefault(uuid, (float) getStacks(entity));
        float newAmount = Math.min(MAX_STACKS, current + amount);
        mistStacks.put(uuid, newAmount);

        // Reads the value just stored, so this call re-syncs the effect: 2.5 plus 0.7 gives 3.2,
        // level 3, amplifier 2.
        int currentLevel = getStacks(entity);
        int newLevel = (int) newAmount;
        if (newLevel != currentLevel) {
            setStacks(entity, newLevel);
        }
    }

    public static void remove(class_1309 entity) {
        entity.method_6016(ModEffects.MEAT_MIST.get());
        mistStacks.remove(entity.method_5667());
    }

    public static void clearAll(MinecraftServer server) {
        // Keys are copied before clearing so the entity scan still knows whose effect to strip.
        Set<UUID> uuids = new HashSet<>(mistStacks.keySet());
        mistStacks.clear();
        for (class_3218 level : server.method_3738()) {
            for (class_1297 entity : level.method_27909()) {
                if (entity instanceof class_1309 living && uuids.contains(living.method_5667())) {
                    living.method_6016(ModEffects.MEAT_MIST.get());
                }
            }
        }
    }
}
