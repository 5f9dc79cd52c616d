package com.example.myjcaddon.common.stand.frosttraveler;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;

import java.util.UUID;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Frost Traveler Spray — right-click to borrow The Frost Traveler.
 *
 * Gives this player control of the Frost Traveler stand:
 * - The spray is bound to its first user via the "owner" UUID in the item NBT.
 * - Many Spray items can exist in the world. Only the owner can use it; using it again retracts the stand.
 */
public class FrostTravelerSprayItem extends class_1792 {

    public FrostTravelerSprayItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Only the used stack is touched for binding; the stand and any new spray are handled
        // through the player and the stand component.
        class_1799 stack = player.method_5998(hand);
        if (level.method_8608()) return class_1271.method_22430(stack);

        if (!(player instanceof class_3222 serverPlayer)) return class_1271.method_22430(stack);

        // Validate ownership — only the owner can use their spray
        if (stack.method_7985() && stack.method_7969().method_10545("owner")) {
            UUID owner = stack.method_7969().method_25926("owner");
            // A bound spray never rebinds: any other player gets a message and a fail result, and
            // nothing else changes.
            if (!owner.equals(player.method_5667())) {
                serverPlayer.method_7353(
                        class_2561.method_43471("message.myjcaddon.spray.not_yours"), true);
                return class_1271.method_22431(stack);
            }
        } else {
            // First use — bind ownership
            stack.method_7948().method_25927("owner", player.method_5667());
        }

        // Binding happens before the stand checks, so even a use refused because another stand is
        // active leaves the spray bound.
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
        StandEntity<?, ?> existing = comp.getStand();

        // A stand that fails the alive check counts as none and is replaced by a new borrow.
        boolean hasActiveStand = existing != null && existing.method_5805();
        if (hasActiveStand) {
            if (existing instanceof FrostTravelerEntity) {
                // Retract; the used spray stays with the player
                existing.desummon();
                // The component is cleared right after desummon so the next use sees no stand and
                // borrows again.
                comp.setStand(null);
                giveOneCanister(serverPlayer);
                serverPlayer.method_7353(
                        class_2561.method_43471("message.myjcaddon.spray.recalled"), true);
            } else {
                serverPlayer.method_7353(
                        class_2561.method_43471("message.myjcaddon.spray.stand_active"), true);
            }
            // Both the retract and the refusal succeed without a cooldown; only borrowing sets
            // one.
            return class_1271.method_22427(stack);
        }

        FrostTravelerEntity borrowed = (FrostTravelerEntity) StandTypeRegistry.FROST_TRAVELER.get().createEntity(level);
        borrowed.setUser(player);
        borrowed.setSkin(comp.getSkin());
        // User, skin and position are set before the entity is added to the level; the component
        // points at it only after the spawn.
        borrowed.method_5808(player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455());
        level.method_8649(borrowed);
        comp.setStand(borrowed);

        giveOneCanister(serverPlayer);

        serverPlayer.method_7353(
                class_2561.method_43471("message.myjcaddon.spray.borrowed"), true);
        // 20 ticks, one second at 20 ticks per second, before this item can be used again.
        serverPlayer.method_7357().method_7906(this, 20);
        return class_1271.method_22427(stack);
    }

    private static void giveOneCanister(class_3222 player) {
        // The used spray is kept: only a player holding none gets one
        if (holdsSpray(player)) return;
        class_1799 can = new class_1799(ModItems.FROST_TRAVELER_SPRAY.get());
        can.method_7948().method_25927("owner", player.method_5667());
        player.method_31548().method_7394(can);
    }

    /** Whether the player holds a spray in either hand. */
    public static boolean holdsSpray(class_1657 player) {
        return player.method_6047().method_31574(ModItems.FROST_TRAVELER_SPRAY.get())
                || player.method_6079().method_31574(ModItems.FROST_TRAVELER_SPRAY.get());
    }
}
