package com.example.myjcaddon.common.stand.wonderofu;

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
 * CALAMITY - Effect & Level Manager.
 * <p>
 * Uses a Potion effect as the visual indicator; the amplifier is the level minus one.
 * The effect is INFINITE duration, hidden from particles, but shows in inventory.
 */
public class CalamityLevel extends class_1291 {

    /** Internal storage for exact levels to support partial values like 0.5. */
    private static final Map<UUID, Float> fractionalCalamity = new ConcurrentHashMap<>();

    public CalamityLevel() {
        super(class_4081.field_18272, 0);
    }

    // ── Static helpers ──

    /** Max calamity level. */
    public static final int MAX_LEVEL = 5;

    /** Get the current calamity level of an entity (0-5, floored). */
    public static int getLevel(class_1309 entity) {
        // The map is the source of truth and the effect is rebuilt from it. An entity with no
        // entry, or a stored 0.0, reads as level 0, and its effect is left as it is.
        UUID uuid = entity.method_5667();
        Float mapLevel = fractionalCalamity.get(uuid);
        if (mapLevel != null && mapLevel > 0.0f) {
            // The cast floors the stored value and the min caps it. For example, 2.5 gives level 2
            // and 0.5 gives 0.
            int expectedLevel = Math.min(MAX_LEVEL, (int) mapLevel.floatValue());
            // Ensure Minecraft effect is synced with map
            class_1293 instance = entity.method_6112(ModEffects.CALAMITY.get());
            // The effect's amplifier is the level minus one, so amplifier 1 matches level 2. A
            // missing effect also counts as a mismatch.
            if (instance == null || (instance.method_5578() + 1) != expectedLevel) {
                // Mismatch detected: re-apply the effect with the correct amplifier
                entity.method_6016(ModEffects.CALAMITY.get());
                // For stored values below 1.0, such as 0.5, the effect is removed and none is
                // re-added, so hasCalamity stays false until the total reaches 1.0.
                if (expectedLevel > 0) entity.method_6092(new class_1293(
                    ModEffects.CALAMITY.get(), Integer.MAX_VALUE, expectedLevel - 1, 
                    false, false, true));
            }
            return expectedLevel;
        }
        return 0;
    }

    /** Set calamity level (0 to 5). Level 0 removes the effect. */
    public static void setLevel(class_1309 entity, int level) {
        // Clamps to 0..5: 7 is stored as 5 and -2 as 0. Only whole values are written, so any
        // fraction held in the map is replaced by this integer.
        level = Math.max(0, Math.min(MAX_LEVEL, level));

        // Remove existing effect
        entity.method_6016(ModEffects.CALAMITY.get());

        // Apply new effect if level > 0
        if (level > 0) {
            entity.method_6092(new class_1293(
                ModEffects.CALAMITY.get(),
                Integer.MAX_VALUE,  // infinite
                level - 1,          // amplifier: 0-4
                false,              // ambient
                false,              // visible (particles)
                true                // show icon
            ));
        }
        
        // Always update map source of truth
        fractionalCalamity.put(entity.method_5667(), (float) level);
    }

    /** Get the exact (fractional) calamity level of an entity. */
    public static float getExactLevel(class_1309 entity) {
        // The fallback calls getLevel, which yields 0 for an entity with no map entry.
        return fractionalCalamity.getOrDefault(entity.method_5667(), (float) getLevel(entity));
    }

    /** Add to calamity level, clamped to MAX_LEVEL. */
    public static void addLevel(class_1309 entity, float amount) {
        // Zero or negative amounts are ignored; only subtractLevel lowers the value.
        if (amount <= 0) return;
        UUID uuid = entity.method_5667();
        float currentExact = getExactLevel(entity);
        // At the cap, nothing is stored and the effect is not touched.
        if (currentExact >= MAX_LEVEL) return;

        // Example: 4.5 + 1.0 is capped to 5.0, and 0.5 + 0.5 gives 1.0, the first whole level.
        float newExact = Math.min(MAX_LEVEL, currentExact + amount);
        // The map is written before getLevel runs, so getLevel re-applies the effect from the new
        // value.
        fractionalCalamity.put(uuid, newExact);

        // Update the effect based on the floored value
        int currentEffectLevel = getLevel(entity);
        int newEffectLevel = (int) newExact;
        if (newEffectLevel != currentEffectLevel) {
            setLevel(entity, newEffectLevel);
        }
    }

    /** Check if entity has any calamity. */
    public static boolean hasCalamity(class_1309 entity) {
        return getLevel(entity) > 0;
    }

    /** Subtract from calamity level. Removes effect if level reaches 0. */
    public static void subtractLevel(class_1309 entity, float amount) {
        if (amount <= 0) return;
        UUID uuid = entity.method_5667();
        float currentExact = getExactLevel(entity);
        float newExact = currentExact - amount;
        // At zero or below, the entry and the effect are dropped rather than a negative value
        // being stored: 1.0 - 1.5 removes.
        if (newExact <= 0) {
            remove(entity);
        } else {
            // Example: 2.5 - 0.5 stores 2.0, still level 2. Then 2.0 - 0.5 stores 1.5 and the
            // effect drops to level 1.
            fractionalCalamity.put(uuid, newExact);
            // Update integer effect level as needed
            int currentEffectLevel = getLevel(entity);
            int newEffectLevel = (int) newExact;
            if (newEffectLevel != currentEffectLevel) {
                setLevel(entity, newEffectLevel);
            }
        }
    }

    /** Remove calamity entirely. */
    public static void remove(class_1309 entity) {
        entity.method_6016(ModEffects.CALAMITY.get());
        fractionalCalamity.remove(entity.method_5667());
    }

    /**
     * Remove calamity from ALL entities in the server.
     * Called when a player switches away from the Wonder of U Stand.
     */
    public static void clearAll(MinecraftServer server) {
        // Remove from map
        Set<UUID> uuids = new HashSet<>(fractionalCalamity.keySet());
        // Keys are copied first because the map is emptied before the entity scan. Only entities
        // whose UUID was tracked lose the effect.
        fractionalCalamity.clear();

        for (class_3218 level : server.method_3738()) {
            for (class_1297 entity : level.method_27909()) {
                if (entity instanceof class_1309 living && uuids.contains(living.method_5667())) {
                    living.method_6016(ModEffects.CALAMITY.get());
                }
            }
        }
    }
}
