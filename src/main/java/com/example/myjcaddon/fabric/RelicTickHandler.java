/*
 * Runs two relic updates at the end of every server tick from one listener: RelicHandler.tick
 * first, then VillagerRelicHandler.tick, so their order within a tick never changes.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.relic.RelicHandler;
import com.example.myjcaddon.common.relic.VillagerRelicHandler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric server tick 入口 — 每 tick 处理遗产与村民遗产
 */
public final class RelicTickHandler {

    private RelicTickHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(RelicTickHandler::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        RelicHandler.tick(server);
        VillagerRelicHandler.tick(server);
    }
}
