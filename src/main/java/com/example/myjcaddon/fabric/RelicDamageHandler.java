/*
 * Watches every damage attempt on a living entity and, when the source has a living attacker,
 * passes victim and attacker to RelicHandler.onAttackHit; it never cancels the damage.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.relic.RelicHandler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Fabric 伤害事件 hook — Relics System 伤害事件入口。
 */
public final class RelicDamageHandler {

    private RelicDamageHandler() {}

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(RelicDamageHandler::onAllowDamage);
    }

    /** 伤害事件统一入口 — 仅处理遗产命中触发 */
    private static boolean onAllowDamage(class_1309 entity, class_1282 source, float amount) {
        // Damage with no attacker, such as a fall, or with a non-living attacker skips the hook.
        if (source.method_5529() instanceof class_1309 attacker) {
            RelicHandler.onAttackHit(entity, attacker);
        }
        return true; // 不取消伤害
    }
}
