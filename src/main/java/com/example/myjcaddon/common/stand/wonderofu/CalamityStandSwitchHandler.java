package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.StandTypeRegistry;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Clears a player's Calamity when they switch Stands,
 * and clears it everywhere when a player switches away from Wonder of U.
 */
public class CalamityStandSwitchHandler {

    /** Previous stand type per player, to detect switches. */
    private static final Map<UUID, StandType> previousStandType = new ConcurrentHashMap<>();

    /**
     * Counts calls, not ticks, adding one per call. Past Integer.MAX_VALUE it wraps to negative,
     * and the % 20 test still passes once every 20 calls.
     */
    private static int tickCounter = 0;

    /**
     * Check all online players for Stand switching.
     * Call this periodically from the server tick.
     */
    public static void checkStandSwitch(MinecraftServer server) {
        tickCounter++;
        // Check every 20 ticks (1 second) for effective performance
        if (tickCounter % 20 != 0) return;

        for (class_3222 player : server.method_3760().method_14571()) {
            CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
            StandType currentType = standData.getType();
            // There is no entry on a player's first sighting, so that check never counts as a
            // switch.
            StandType oldType = previousStandType.get(player.method_5667());

            // If stand changed from something to another type (or lost)
            boolean standChanged = oldType != null && oldType != currentType;
            // Losing a stand counts as a change too, with an old type set and a null current type.
            if (standChanged) {
                // Clear our cached level for this player
                CalamityLevel.remove(player);
            }

            // Clear all ONLY if a player SWITCHES AWAY from WonderOfU Stand.
            if (oldType == StandTypeRegistry.WONDER_OF_U.get() && 
                currentType != StandTypeRegistry.WONDER_OF_U.get()) {
                // Clears Calamity from every tracked entity, not only this player's targets.
                CalamityLevel.clearAll(server);
            }

            // A player without a stand loses their entry, so gaining one later is treated as a
            // first sighting rather than a switch.
            if (currentType != null) {
                previousStandType.put(player.method_5667(), currentType);
            } else {
                previousStandType.remove(player.method_5667());
            }
        }
    }
}
