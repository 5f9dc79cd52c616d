package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.stand.d4c.LoveTrainHandler;

import net.arna.jcraft.api.stand.StandEntity;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Fabric damage handler for D4C Love Train.
 * Lets Love Train cancel damage to stands and players.
 */
public final class LoveTrainDamageHandler {

    private LoveTrainDamageHandler() {}

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(LoveTrainDamageHandler::onAllowDamage);
    }

    /**
     * The stand and player checks are independent, so a hit the stand hook declines still reaches
     * the player hook. Returning false stops later ALLOW_DAMAGE listeners from running.
     */
    private static boolean onAllowDamage(class_1309 entity, class_1282 source, float amount) {
        if (entity instanceof StandEntity<?, ?> stand) {
            if (LoveTrainHandler.onStandHurt(stand, source, amount)) {
                return false; // cancel the damage
            }
        }
        if (entity instanceof class_3222 player) {
            if (LoveTrainHandler.onPlayerHurt(player, source)) {
                return false; // cancel the damage
            }
        }
        return true;
    }
}
