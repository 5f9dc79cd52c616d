/*
 * Drives the parallel world item attack system by calling ParallelWorldItemAttack.tickAll at the
 * end of each server tick; each register() call adds a listener, so calling it twice would tick
 * the system twice.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.stand.d4c.ParallelWorldItemAttack;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric tick handler for the parallel world item attack system.
 */
public final class ParallelWorldTickHandler {

    private ParallelWorldTickHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ParallelWorldTickHandler::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        ParallelWorldItemAttack.tickAll(server);
    }
}
