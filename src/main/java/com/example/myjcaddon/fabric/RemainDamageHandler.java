package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.relic.RelicHandler;
import com.example.myjcaddon.common.saint.RemainHandler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Fabric 伤害事件 hook — Remain 伤害事件入口 + Relics System 伤害事件入口。
 */
public final class RemainDamageHandler {

    private RemainDamageHandler() {}

    public static void register() {
        // Remain is consulted first. RelicHandler.onFabricAllowDamage runs only if Remain allows
        // the hit, and its answer becomes the final result.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(RemainDamageHandler::onAllowDamage);
    }

    /** 伤害事件统一入口 — 先检查 Remain 伤害取消，再交给 Relics 处理 */
    private static boolean onAllowDamage(class_1309 entity, class_1282 source, float amount) {
        // 先检查 Remain 伤害取消
        if (!RemainHandler.onFabricAllowDamage(entity, source, amount)) return false;
        // 再交给 Relics 处理
        return RelicHandler.onFabricAllowDamage(entity, source, amount);
    }
}
