/*
 * Fabric entry point that initializes the shared addon, then registers every server-side hook: ten
 * handler classes, extra end-of-tick listeners, and damage, death, connection, item-use, lifecycle
 * and command callbacks. Fabric calls the listeners of one event in registration order. The
 * sequence below therefore fixes the order in which the tick systems run, and the order in which
 * damage and item-use listeners can cut each other off. onInitialize only registers listeners and
 * does no per-tick work itself.
 */
package com.example.myjcaddon.fabric;

import com.example.myjcaddon.WonderOfUAddon;
import com.example.myjcaddon.common.command.RemainCommand;
import com.example.myjcaddon.common.command.WonderOfUCommand;
import com.example.myjcaddon.common.guide.GuideCommand;
import com.example.myjcaddon.common.guide.GuideManager;
import com.example.myjcaddon.common.stand.d4c.FlagRecallAttack;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherHandler;
import com.example.myjcaddon.common.stand.stw.UnlimitedVoidHelper;
import com.example.myjcaddon.common.stand.wonderofu.CalamityStandSwitchHandler;

import net.arna.jcraft.common.item.StandDiscItem;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Fabric 事件注册入口（公共事件 + Remain事件回调）。
 */
public final class WonderOfUModFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        WonderOfUAddon.init();
        ParallelWorldTickHandler.register();
        LoveTrainTickHandler.register();
        RelicTickHandler.register();
        // Damage listeners then run in this order: relic hits, Remain then relic cancellation,
        // Love Train, and the Rainbow Catcher shield. The first listener that returns false
        // cancels the hit, and Fabric skips every listener after it.
        RelicDamageHandler.register();
        RemainTickHandler.register();
        RemainDamageHandler.register();
        LoveTrainDamageHandler.register();
        RemainDeathHandler.register();
        // This also registers a use-item callback. It comes before the rainbow disc callback below
        // and can end the chain with a success result.
        MeatMistTickHandler.register();
        CreamVoidTickHandler.register();

        // Calamity stand switch detection (per tick)
        ServerTickEvents.END_SERVER_TICK.register(
                CalamityStandSwitchHandler::checkStandSwitch
        );

        // D4C flag expiry
        ServerTickEvents.END_SERVER_TICK.register(FlagRecallAttack::cleanupExpired);

        // Unlimited Void tick
        ServerTickEvents.END_SERVER_TICK.register(UnlimitedVoidHelper::tick);

        // ── Guide System ──
        ServerTickEvents.END_SERVER_TICK.register(GuideManager::serverTick);

        // ── Rainbow Catcher tick ──
        ServerTickEvents.END_SERVER_TICK.register(RainbowCatcherHandler::tick);

        // ── Rainbow Catcher: shield block (damage event) ──
        // Cancel the damage to a player if the Catcher blocks it.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                // The attacker passed here is null for damage that has no attacker.
                if (RainbowCatcherHandler.tryBlockWithShield(player, source.method_5529())) {
                    return false; // Cancel damage
                }
            }
            return true; // Allow damage
        });

        // ── Rainbow Catcher kill handling + guide kill tracking ──
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Notify Catcher when a living entity made the kill
            class_1309 attacker = damageSource.method_5529() instanceof class_1309 living ? living : null;
            if (attacker != null) {
                RainbowCatcherHandler.onKill(attacker, entity);
            }

            // Guide kill tracking
            if (entity instanceof class_3222 victim) {
                // Only player-on-player kills count; a self-kill, where killer and victim are the
                // same player, is excluded.
                if (damageSource.method_5529() instanceof class_3222 killer && killer != victim) {
                    GuideManager.onPlayerKill(killer);
                }
            }
        });

        // ── Guide login/logout + Rainbow Catcher cleanup ──
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The null check skips guide login when the handler holds no player.
            class_3222 sp = handler.method_32311();
            if (sp != null) GuideManager.onLogin(sp);
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 sp = handler.method_32311();
            if (sp != null) {
                // Guide state is released by UUID, while the Catcher cleanup takes the player
                // object.
                GuideManager.onLogout(sp.method_5667());
                // Clean up Catcher state on disconnect
                RainbowCatcherHandler.remove(sp);
            }
        });

        // ── Rainbow disc use + blocking stand disc usage for Unlimited Void ──
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);

            // Rainbow Catcher: rainbow disc use
            if (RainbowCatcherHandler.tryUseRainbowDisc(player, stack)) {
                return class_1271.method_22427(stack);
            }

            if (stack.method_7909() instanceof StandDiscItem) {
                if (UnlimitedVoidHelper.shouldBlockStandDiscUse(player)) {
                    // A fail result stops the item use and any later callbacks while Unlimited
                    // Void forbids stand disc use.
                    return class_1271.method_22431(stack);
                }
            }
            // Pass lets vanilla item use continue.
            return class_1271.method_22430(stack);
        });

        // ── Guide lifecycle ──
        ServerLifecycleEvents.SERVER_STARTING.register(server -> GuideManager.loadAll());
        // Guide data is loaded at server start, before any player can join; onServerStopping runs
        // as the server shuts down.
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> GuideManager.onServerStopping());

        // Fabric invokes this whenever a command dispatcher is built, registering the three
        // command trees each time.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            WonderOfUCommand.register(dispatcher);
            GuideCommand.register(dispatcher);
            RemainCommand.register(dispatcher);
        });
    }
}
