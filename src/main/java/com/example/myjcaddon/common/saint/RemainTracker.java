/*
 * Keeps the set of equipped sacred remain types for each player UUID in a concurrent map of enum
 * sets. It is read and changed only through these static calls, by RemainHandler and the remain
 * items.
 */
package com.example.myjcaddon.common.saint;

import java.util.EnumSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;

/**
 * 追踪每个玩家已装备的圣遗物.
 * 仅在内存中 — 跨服务器重启不持久化.
 */
public final class RemainTracker {
    private RemainTracker() {}

    private static final Map<UUID, EnumSet<SacredRemainType>> equipped = new ConcurrentHashMap<>();

    public static boolean equip(class_1657 player, SacredRemainType type) {
        // The set is created on the first equip; the result is false when the type was already
        // present.
        return equipped.computeIfAbsent(player.method_5667(), k -> EnumSet.noneOf(SacredRemainType.class)).add(type);
    }

    public static boolean unequip(class_1657 player, SacredRemainType type) {
        EnumSet<SacredRemainType> set = equipped.get(player.method_5667());
        return set != null && set.remove(type);
    }

    public static boolean has(class_1657 player, SacredRemainType type) {
        EnumSet<SacredRemainType> set = equipped.get(player.method_5667());
        return set != null && set.contains(type);
    }

    /**
     * For a tracked player this returns the stored set itself, so changes to it change tracked
     * state; an untracked player gets a fresh empty set that is not stored.
     */
    public static EnumSet<SacredRemainType> getAll(class_1657 player) {
        return equipped.getOrDefault(player.method_5667(), EnumSet.noneOf(SacredRemainType.class));
    }

    public static int count(class_1657 player) {
        return getAll(player).size();
    }

    public static void clear(class_1657 player) {
        equipped.remove(player.method_5667());
    }

    public static boolean hasAll(class_1657 player) {
        // True only when every enum constant is present, since a set cannot hold a type twice and
        // so its size reaches the constant count only then.
        return getAll(player).size() == SacredRemainType.values().length;
    }
}
