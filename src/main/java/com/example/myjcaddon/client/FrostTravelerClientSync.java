/*
 * Holds client-side state for the Frost Traveler and turns a DisguiseType into something that can
 * be drawn. Disguises live in a UUID-keyed map. One dummy mob per DisguiseType is cached and
 * rebuilt when the client level it belongs to changes. Seal state is kept in two maps, start time
 * and duration, that isSealing expires lazily against the client level's game time, so isSealing
 * can only report true after startSeal has run. The mist value is a plain static float written by
 * setLocalMist and read by the HUD. modelFor wraps bakeLayer's root in a model class chosen by the
 * same type grouping, and createDummy follows that grouping too.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.frosttraveler.DisguiseType;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1548;
import net.minecraft.class_1560;
import net.minecraft.class_1571;
import net.minecraft.class_1613;
import net.minecraft.class_1621;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4836;
import net.minecraft.class_4840;
import net.minecraft.class_5602;
import net.minecraft.class_562;
import net.minecraft.class_566;
import net.minecraft.class_567;
import net.minecraft.class_583;
import net.minecraft.class_606;
import net.minecraft.class_609;
import net.minecraft.class_619;
import net.minecraft.class_623;
import net.minecraft.class_630;

public final class FrostTravelerClientSync {
    /**
     * The private constructor keeps this a static-only holder, so all state is class-wide and
     * shared by every caller.
     */
    private FrostTravelerClientSync() {}

    // ---------------------------------
    // Global maps
    // ---------------------------------
    private static final ConcurrentHashMap<UUID, DisguiseType> disguises = new ConcurrentHashMap<>();
    /**
     * One dummy per DisguiseType is shared by every player wearing that disguise, so a pose
     * written by syncPlayerPoseToMob for one player is overwritten by the next.
     */
    private static final ConcurrentHashMap<DisguiseType, class_1308> placeholders = new ConcurrentHashMap<>();

    // ---------------------------------
    // Local Mist for HUD
    // ---------------------------------
    private static float localMist = 0f;

    // ---------------------------------
    // Local-only barrier seal state
    // ---------------------------------
    private static final ConcurrentHashMap<UUID, Long> sealStarts = new ConcurrentHashMap<>();
    /**
     * Written and removed together with sealStarts; isSealing reports a seal only when both maps
     * hold an entry for the UUID.
     */
    private static final ConcurrentHashMap<UUID, Integer> sealDurations = new ConcurrentHashMap<>();

    /**
     * Records the moment a seal begins and how many ticks it lasts (at least one).
     */
    public static void startSeal(UUID playerUuid, int ticks) {
        // The start is the client level's game time, or 0 when no level is loaded.
        long t = currentGameTime();
        sealStarts.put(playerUuid, t);
        // Durations below one are raised to one, e.g. ticks of 0 or -5 both store 1.
        sealDurations.put(playerUuid, Math.max(1, ticks));
    }

    /**
     * Ends the seal for the given player.
     */
    public static void clearSeal(UUID playerUuid) {
        // Removing an unknown UUID does nothing, so clearSeal can be called whether or not a seal
        // is active.
        sealStarts.remove(playerUuid);
        sealDurations.remove(playerUuid);
    }

    /**
     * Lightweight, client-only check: are we inside the imprisonment window?
     * An expired seal is cleared on the way.
     */
    public static boolean isSealing(UUID playerUuid) {
        Long start = sealStarts.get(playerUuid);
        Integer dur = sealDurations.get(playerUuid);
        // A half-written entry, with only one of the two maps set, counts as not sealed.
        if (start == null || dur == null) return false;
        long t = currentGameTime();
        // The window runs from start inclusive to start+dur exclusive: with start 100 and dur 20,
        // time 119 is sealed and 120 is expired. A time earlier than start, such as 0 with no
        // level loaded, gives a negative difference and stays sealed.
        if ((t - start) >= dur) {
            // Expired entries are removed here, so this read can change both maps and no separate
            // cleanup pass exists.
            sealStarts.remove(playerUuid);
            sealDurations.remove(playerUuid);
            return false;
        }
        return true;
    }

    /**
     * Get the current game time from the client level, or 0 when there is none.
     */
    private static long currentGameTime() {
        return (class_310.method_1551().field_1687 == null) ? 0L : class_310.method_1551().field_1687.method_8510();
    }

    // ---------------------------------
    // Disguise state
    // ---------------------------------
    public static DisguiseType getDisguise(UUID playerUuid) {
        // Returns null when no disguise is recorded for the UUID.
        return disguises.get(playerUuid);
    }

    public static void setDisguise(UUID playerUuid, DisguiseType type) {
        // ConcurrentHashMap rejects null keys and values, so a null type throws
        // NullPointerException; removeDisguise is the way to drop an entry.
        disguises.put(playerUuid, type);
    }

    public static void removeDisguise(UUID playerUuid) {
        disguises.remove(playerUuid);
    }

    // ---------------------------------
    // Mist HUD control
    // ---------------------------------
    public static float getLocalMist() { return localMist; }

    /**
     * Stored as given without clamping; FrostTravelerHud limits it to 0..1000 only when drawing.
     */
    public static void setLocalMist(float mist) { localMist = mist; }

    // ---------------------------------
    // Model/Texture/Dummy
    // ---------------------------------
    public static class_583<?> modelFor(DisguiseType type) {
        // A fresh root is baked on every call and nothing is cached, so each call returns a new
        // model instance.
        class_630 root = bakeLayer(type);
        // HUSK and DROWNED share the ZOMBIE model class and root and differ only in the texture
        // from textureFor; any DisguiseType not named here gets the default model.
        return switch (type) {
            case ZOMBIE, HUSK, DROWNED -> new class_623<>(root);
            case ZOMBIE_VILLAGER -> new class_619<>(root);
            case SKELETON, STRAY -> new class_606<>(root);
            case PIGLIN, PIGLIN_BRUTE, ZOMBIFIED_PIGLIN -> new class_4840<>(root);
            case ENDERMAN -> new class_566<>(root);
            case SLIME -> new class_609<>(root);
            case CREEPER -> new class_562<>(root);
            default -> new class_567<>(root);
        };
    }

    public static class_2960 textureFor(DisguiseType type) {
        // Each variant gets its own texture even where the model is shared, e.g. HUSK draws the
        // ZOMBIE model with husk.png; unlisted types fall back to the ghast texture path.
        return switch (type) {
            case ZOMBIE -> new class_2960("textures/entity/zombie/zombie.png");
            case HUSK -> new class_2960("textures/entity/zombie/husk.png");
            case DROWNED -> new class_2960("textures/entity/zombie/drowned.png");
            case ZOMBIE_VILLAGER -> new class_2960("textures/entity/zombie_villager/zombie_villager.png");
            case SKELETON -> new class_2960("textures/entity/skeleton/skeleton.png");
            case STRAY -> new class_2960("textures/entity/skeleton/stray.png");
            case PIGLIN -> new class_2960("textures/entity/piglin/piglin.png");
            case PIGLIN_BRUTE -> new class_2960("textures/entity/piglin/piglin_brute.png");
            case ZOMBIFIED_PIGLIN -> new class_2960("textures/entity/piglin/zombified_piglin.png");
            case ENDERMAN -> new class_2960("textures/entity/enderman/enderman.png");
            case SLIME -> new class_2960("textures/entity/slime/slime.png");
            case CREEPER -> new class_2960("textures/entity/creeper/creeper.png");
            default -> new class_2960("textures/entity/ghast/ghast.png");
        };
    }

    private static class_630 bakeLayer(DisguiseType type) {
        class_310 mc = class_310.method_1551();
        // The grouping here matches modelFor, because that switch wraps this root in the model
        // class chosen for the same group.
        return switch (type) {
            case ZOMBIE, HUSK, DROWNED -> mc.method_31974().method_32072(class_5602.field_27638);
            case ZOMBIE_VILLAGER -> mc.method_31974().method_32072(class_5602.field_27644);
            case SKELETON, STRAY -> mc.method_31974().method_32072(class_5602.field_27599);
            case PIGLIN, PIGLIN_BRUTE, ZOMBIFIED_PIGLIN -> mc.method_31974().method_32072(class_5602.field_27622);
            case ENDERMAN -> mc.method_31974().method_32072(class_5602.field_27560);
            case SLIME -> mc.method_31974().method_32072(class_5602.field_27654);
            case CREEPER -> mc.method_31974().method_32072(class_5602.field_27699);
            default -> mc.method_31974().method_32072(class_5602.field_27568);
        };
    }

    public static class_1308 dummyFor(DisguiseType type) {
        class_1937 level = nowLevel();
        // Without a client level no dummy can be built, so callers get null.
        if (level == null) return null;
        // Reuse the cached dummy unless it belongs to a different level
        return placeholders.compute(type, (t, existing) -> {
            // Levels are compared by identity, so any new level instance causes a new dummy to be
            // built and the old one is dropped from the cache.
            if (existing == null || existing.method_37908() != level) {
                return createDummy(t, level);
            }
            return existing;
        });
    }

    /**
     * Copies the player's stored fields and rotations onto the dummy, overwriting whatever pose
     * another player left on this shared instance.
     */
    public static void syncPlayerPoseToMob(class_1657 player, class_1308 dummy) {
        dummy.field_6012 = player.field_6012;
        dummy.field_6283 = player.field_6283;
        dummy.method_36456(player.method_36454());
        dummy.field_6241 = player.field_6241;
        dummy.field_6259 = player.field_6259;
        dummy.method_36457(player.method_36455());
        dummy.field_6004 = player.field_6004;
    }

    private static class_1308 createDummy(DisguiseType type, class_1937 level) {
        // Uses the same grouping as modelFor: PIGLIN_BRUTE and ZOMBIFIED_PIGLIN get the same dummy
        // class and entity type as PIGLIN, and unlisted types get the default.
        return switch (type) {
            case ZOMBIE, HUSK, DROWNED -> new class_1642(class_1299.field_6051, level);
            case ZOMBIE_VILLAGER -> new class_1641(class_1299.field_6054, level);
            case SKELETON, STRAY -> new class_1613(class_1299.field_6137, level);
            case PIGLIN, PIGLIN_BRUTE, ZOMBIFIED_PIGLIN -> new class_4836(class_1299.field_22281, level);
            case ENDERMAN -> new class_1560(class_1299.field_6091, level);
            case SLIME -> new class_1621(class_1299.field_6069, level);
            case CREEPER -> new class_1548(class_1299.field_6046, level);
            default -> new class_1571(class_1299.field_6107, level);
        };
    }

    /**
     * May return null; dummyFor relies on this to decide whether to build a dummy.
     */
    private static class_1937 nowLevel() { return class_310.method_1551().field_1687; }
}
