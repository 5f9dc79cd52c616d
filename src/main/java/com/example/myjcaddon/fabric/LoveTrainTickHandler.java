/*
 * Forwards the end of every server tick to LoveTrainHandler.tick, so the Love Train logic advances
 * exactly once per tick after the server has finished that tick's updates.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.stand.d4c.LoveTrainHandler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric server tick hook for D4C Love Train.
 */
public final class LoveTrainTickHandler {

    private LoveTrainTickHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(LoveTrainTickHandler::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        LoveTrainHandler.tick(server);
    }
}
