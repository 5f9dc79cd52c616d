/*
 * Wires the meat mist tracker and the disguise system into Fabric's server events. One end-of-tick
 * listener advances both systems, tracker first. A death listener clears the dead entity's
 * disguise state and, when a living entity dealt the blow, records the kill. Joins trigger a
 * disguise sync, disconnects drop the leaving player's own disguise and tracker entry, and
 * server-side item use is offered to the disguise system before anything else. Every listener is
 * attached by register(), and each call adds another copy.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseSystem;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistTracker;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric 服务端 Tick 与事件注册入口。
 * <ul>
 *   <li>{@link MeatMistTracker} — tick 与击杀记录</li>
 *   <li>{@link DisguiseSystem} — 身份系统 tick</li>
 *   <li>各类事件注册（死亡清除、玩家加入同步、玩家退出清理、右键处理）</li>
 * </ul>
 */
public final class MeatMistTickHandler {

    private MeatMistTickHandler() {}

    public static void register() {
        // ── 统一服务端 Tick：死亡印记 + 身份系统 ──
        ServerTickEvents.END_SERVER_TICK.register(MeatMistTickHandler::onServerTick);

        // ── 实体死亡：清除身份 + 记录击杀 ──
        ServerLivingEntityEvents.AFTER_DEATH.register((class_1309 entity, class_1282 damageSource) -> {
            // 清除该实体的所有身份状态
            DisguiseSystem.removeAll(entity);
            // 击杀者为生物时记录击杀
            if (damageSource.method_5529() instanceof class_1309 attacker) {
                // getAttacker is null for deaths with no attacker, and instanceof is false on
                // null, so only kills by a living entity are recorded.
                MeatMistTracker.onKill(attacker, entity);
            }
        });

        // ── 玩家加入：同步所有身份信息 ──
        ServerPlayConnectionEvents.JOIN.register((class_3244 handler, PacketSender sender, MinecraftServer server) -> {
            // The sync is given the server rather than the joining connection handler, so the call
            // does not single out the new player.
            DisguiseNetworking.syncAllDisguises(server);
        });

        // ── 玩家退出：移除自身身份状态 + 清理死亡印记 ──
        ServerPlayConnectionEvents.DISCONNECT.register((class_3244 handler, MinecraftServer server) -> {
            class_3222 player = handler.field_14140;
            DisguiseSystem.removeSelfDisguise(player);
            MeatMistTracker.remove(player);
        });

        // ── 右键使用物品：交给身份系统处理 ──
        UseItemCallback.EVENT.register((class_1657 player, class_1937 world, class_1268 hand) -> {
            // On the logical client the callback passes at once, so disguise handling runs only on
            // the server.
            if (world.method_8608()) {
                return class_1271.method_22430(player.method_5998(hand));
            }
            // 身份系统处理了右键时，结果为成功
            if (DisguiseSystem.handleRightClick(player)) {
                // A success result ends Fabric's use-item callback chain, so callbacks registered
                // later, such as the rainbow disc handler, do not see this click.
                return class_1271.method_22427(player.method_5998(hand));
            }
            // Passing lets later callbacks and the normal item use go ahead.
            return class_1271.method_22430(player.method_5998(hand));
        });
    }

    /**
     * 服务端 Tick：分别调用 MeatMistTracker 与 DisguiseSystem 的 tick。
     */
    private static void onServerTick(MinecraftServer server) {
        MeatMistTracker.tick(server);
        DisguiseSystem.tick(server);
    }
}
