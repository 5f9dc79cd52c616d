/*
 * Registers the /remain command tree and detaches a relic from the player who runs it. The bare
 * detach form picks its own target. It asks RemainTracker for the player's saint remains and hands
 * the first one to RemainHandler. Only when none is tracked does it fall back to the offhand item
 * through RelicHandler, and only if that item is in the isJokeRelic list. The typed form maps its
 * argument either to the offhand path or to a SacredRemainType constant. Each executor returns 1
 * on success and 0 on a refusal.
 */
package com.example.myjcaddon.common.command;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.relic.RelicHandler;
import com.example.myjcaddon.common.saint.RemainHandler;
import com.example.myjcaddon.common.saint.RemainTracker;
import com.example.myjcaddon.common.saint.SacredRemainType;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.EnumSet;

import net.minecraft.class_1792;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * 遗体脱离指令
 *
 * /remain detach → 脱离下一个装备的遗体
 * /remain detach <value> → 直接脱离指定遗体
 *   value: left_arm / right_arm / left_leg / right_leg / torso / head / offhand
 *
 * 优先级:
 * 1. 如果有圣人遗体 → 脱离下一个
 * 2. 如果有副手遗体 → 脱离副手
 * 3. 否则 → 提示没有遗体
 */
public class RemainCommand {

    /**
     * Both executors hang off the same detach literal, so the form without an argument and the
     * form with one share a path.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("remain")
                .then(class_2170.method_9247("detach")
                        // /remain detach — 脱离下一个遗体
                        .executes(RemainCommand::detachNextRemain)
                        // /remain detach <type> — 直接脱离指定
                        .then(class_2170.method_9244("type", StringArgumentType.string())
                                .executes(RemainCommand::detachRemain))
                )
        );
    }

    private static int detachNextRemain(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        // When method_44023 gives null, this returns 0 without sending any reply.
        if (player == null) return 0;

        EnumSet<SacredRemainType> remains = RemainTracker.getAll(player);
        boolean hasOffhand = !player.method_6079().method_7960();
        boolean isJokeRelic = isJokeRelic(player.method_6079().method_7909());

        // Example: two tracked remains and a listed offhand item give 3. No remains and an offhand
        // holding some other item give 0, which leads to the error reply below.
        int total = remains.size() + (hasOffhand && isJokeRelic ? 1 : 0);
        if (total == 0) {
            ctx.getSource().method_9213(class_2561.method_43470("§c没有装备的遗体"));
            return 0;
        }

        // 自动脱离第一个
        if (!remains.isEmpty()) {
            // An EnumSet iterates in the declaration order of SacredRemainType, so the remain with
            // the lowest ordinal is detached first. Repeated calls work through the set in that
            // order.
            SacredRemainType type = remains.iterator().next();
            RemainHandler.detachSaintRemain(player, type);
            String name = getTypeName(type);
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "§a已脱离: " + name + " §7(蹲下+K继续脱离下一个)"), false);
        } else if (hasOffhand && isJokeRelic) {
            // The display name is read before detachOffhandRelic runs, so the message names the
            // item as it was before the slot is touched.
            String itemName = player.method_6079().method_7964().getString();
            RelicHandler.detachOffhandRelic(player);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§a已脱离: " + itemName), false);
        }

        return 1;
    }

    private static int detachRemain(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        if (player == null) return 0;

        // Lower-casing makes the offhand match case-insensitive. The upper-cased copy below is
        // what valueOf needs, so Left_Arm becomes LEFT_ARM.
        String type = StringArgumentType.getString(ctx, "type").toLowerCase();

        // 处理副手遗体
        if (type.equals("offhand")) {
            // This branch only checks that the offhand slot is non-empty before it calls
            // detachOffhandRelic.
            if (player.method_6079().method_7960()) {
                ctx.getSource().method_9213(class_2561.method_43470("§c未装备此遗体"));
                return 0;
            }
            RelicHandler.detachOffhandRelic(player);
            ctx.getSource().method_9226(() -> class_2561.method_43470("§a已脱离: 副手遗体"), false);
            return 1;
        }

        // 处理圣人遗体
        try {
            // valueOf throws IllegalArgumentException for a name with no constant, and the catch
            // turns that into the unknown-type reply. The try also encloses the has and detach
            // calls, so the same exception from them gets the same reply.
            SacredRemainType remainType = SacredRemainType.valueOf(type.toUpperCase());
            if (!RemainTracker.has(player, remainType)) {
                ctx.getSource().method_9213(class_2561.method_43470("§c未装备此遗体"));
                return 0;
            }
            RemainHandler.detachSaintRemain(player, remainType);
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                    "§a已脱离: " + getTypeName(remainType)), false);
            return 1;
        } catch (IllegalArgumentException e) {
            ctx.getSource().method_9213(class_2561.method_43470("§c未知遗体类型: " + type));
            return 0;
        }
    }

    /**
     * Gives a display label to each of the nine constants listed. It is used only in feedback
     * messages.
     */
    private static String getTypeName(SacredRemainType type) {
        return switch (type) {
            case LEFT_ARM -> "圣人遗体·左臂";
            case RIGHT_ARM -> "圣人遗体·右臂";
            case LEFT_LEG -> "圣人遗体·左腿";
            case RIGHT_LEG -> "圣人遗体·右腿";
            case TORSO -> "圣人遗体·躯干";
            case HEAD -> "圣人遗体·头部";
            case EYES -> "圣人遗体·眼睛";
            case HEART -> "圣人遗体·心脏";
            case SPINE -> "圣人遗体·脊椎";
        };
    }

    /**
     * Compares the item by reference against ten registered items, calling get() on each one every
     * time. Any other item yields false.
     */
    private static boolean isJokeRelic(class_1792 item) {
        return item == ModItems.RAIN_SISTER_FEET.get()
                || item == ModItems.LIANGZI_STOMACH.get()
                || item == ModItems.NAILONG_CORPSE.get()
                || item == ModItems.TAFFI_VOCAL_CORDS.get()
                || item == ModItems.ZHANG_XUEFENG_HEART.get()
                || item == ModItems.MA_GUOCHENG_BRAIN.get()
                || item == ModItems.KOBE_RIGHT_ARM.get()
                || item == ModItems.HAOCHEN_HAND.get()
                || item == ModItems.SIX_SEVEN_EARS.get()
                || item == ModItems.SUN_XIAOCHUAN_SPINE.get();
    }
}
