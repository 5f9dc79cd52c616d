/*
 * Calls RemainHandler.tick once at the end of every server tick, passing the running server
 * instance.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.saint.RemainHandler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric server tick 入口 — 每 tick 调用 Remain 的 tick
 */
public final class RemainTickHandler {

    private RemainTickHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(RemainTickHandler::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        RemainHandler.tick(server);
    }
}
