/*
 * Hooks the check Fabric makes before a living entity dies, sending players to
 * RemainHandler.onPlayerDeath and every other living entity to RemainHandler.onMobDeath.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.saint.RemainHandler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

/**
 * Fabric 死亡事件 hook — Remain 死亡事件入口。
 */
public final class RemainDeathHandler {

    private RemainDeathHandler() {}

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DEATH.register(RemainDeathHandler::onAllowDeath);
    }

    private static boolean onAllowDeath(class_1309 entity, class_1282 source, float damageAmount) {
        if (entity instanceof class_3222 player) {
            RemainHandler.onPlayerDeath(player, source);
        } else {
            RemainHandler.onMobDeath(entity, source);
        }
        // Returning false would keep the entity alive; true leaves the outcome to any other
        // ALLOW_DEATH listener.
        return true; // 不取消死亡
    }
}
