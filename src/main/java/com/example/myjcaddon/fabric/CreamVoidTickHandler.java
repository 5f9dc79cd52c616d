package com.example.myjcaddon.fabric;

import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.common.entity.stand.CreamEntity;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric server tick handler that clears knockdown and daze status effects
 * every tick while the player is creaming.
 */
public final class CreamVoidTickHandler {

    private CreamVoidTickHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(CreamVoidTickHandler::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        // Runs at the end of every server tick, so a knockdown or daze applied earlier in the same
        // tick is stripped before the next tick begins.
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!CreamEntity.isCreaming(player)) continue;
            // Clear knockdown every tick
            class_1291 knockdown = JStatusRegistry.KNOCKDOWN.get();
            // A null registry entry is skipped, and the has-check avoids a removal call when the
            // effect is absent.
            if (knockdown != null && player.method_6059(knockdown)) {
                player.method_6016(knockdown);
            }
            // Clear daze every tick
            class_1291 dazed = JStatusRegistry.DAZED.get();
            if (dazed != null && player.method_6059(dazed)) {
                player.method_6016(dazed);
            }
        }
    }
}
