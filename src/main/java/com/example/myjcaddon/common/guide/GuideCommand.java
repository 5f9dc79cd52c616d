/*
 * Registers the /jcpunk and /guide command trees, both gated by method_9259(2), and routes each
 * branch to a handler that reads its arguments and calls the matching GuideManager or GuideConfig
 * operation. /jcpunk takes one player target and an optional video number from 1 to 999. /guide
 * offers level, credits, xp and reload subcommands. Each handler sends a feedback message to the
 * command source and returns a count as the command result: the number of targeted players, or 1.
 */
package com.example.myjcaddon.common.guide;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class GuideCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // /jcpunk <target> [视频#]
        dispatcher.register(class_2170.method_9247("jcpunk")
                .requires(s -> s.method_9259(2))
                .then(class_2170.method_9244("target", class_2186.method_9305())
                        .executes(GuideCommand::prankDefault)
                        .then(class_2170.method_9244("video", IntegerArgumentType.integer(1, 999))
                                .executes(GuideCommand::prankVideo))));

        // /guide ...
        dispatcher.register(class_2170.method_9247("guide")
                .requires(s -> s.method_9259(2))
                .then(class_2170.method_9247("level")
                        .then(class_2170.method_9244("target", class_2186.method_9308())
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 60))
                                        .executes(GuideCommand::setLevel))))
                .then(class_2170.method_9247("credits")
                        .then(class_2170.method_9244("target", class_2186.method_9308())
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                        .executes(GuideCommand::setCredits))))
                .then(class_2170.method_9247("xp")
                        .then(class_2170.method_9244("target", class_2186.method_9308())
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                                        .executes(GuideCommand::addXp))))
                .then(class_2170.method_9247("reload")
                        .executes(GuideCommand::reload)));
    }

    private static int prankDefault(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // Without a video argument the prank always plays video 1.
        return prank(ctx, 1);
    }

    private static int prankVideo(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        return prank(ctx, IntegerArgumentType.getInteger(ctx, "video"));
    }

    private static int prank(CommandContext<class_2168> ctx, int video) throws CommandSyntaxException {
        // The target argument was declared with class_2186.method_9305 and is read back here as a
        // single class_3222, so exactly one player is pranked per call.
        class_3222 target = class_2186.method_9315(ctx, "target");
        GuideManager.startPrank(target, video);
        // The feedback text is built lazily inside the supplier, after startPrank has already run.
        ctx.getSource().method_9226(() -> class_2561.method_43470("已对 " + target.method_5476().getString() + " 强制播放整蛊视频 #" + video), false);
        return 1;
    }

    private static int setLevel(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        // The selector may match several players; each one is updated in turn, and three matched
        // players make the command return 3.
        Collection<class_3222> targets = class_2186.method_9312(ctx, "target");
        // The argument type already bounds this to 1..60; adminSetLevel then clamps it again to
        // the configured maxLevel and resets xp to 0.
        int level = IntegerArgumentType.getInteger(ctx, "level");
        for (class_3222 p : targets) GuideManager.adminSetLevel(p, level);
        ctx.getSource().method_9226(() -> class_2561.method_43470("已设置玩家等级为 " + level), false);
        return targets.size();
    }

    private static int setCredits(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "target");
        // The argument type rejects negatives, so amount is at least 0 here.
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        for (class_3222 p : targets) GuideManager.adminSetCredits(p, amount);
        ctx.getSource().method_9226(() -> class_2561.method_43470("已设置皮肤币为 " + amount), false);
        return targets.size();
    }

    private static int addXp(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        Collection<class_3222> targets = class_2186.method_9312(ctx, "target");
        int amount = IntegerArgumentType.getInteger(ctx, "amount");
        // Unlike level and credits, this adds to the existing xp, so it can roll over into
        // level-ups and trigger level rewards.
        for (class_3222 p : targets) GuideManager.adminAddXp(p, amount);
        ctx.getSource().method_9226(() -> class_2561.method_43470("已添加经验 " + amount), false);
        return targets.size();
    }

    private static int reload(CommandContext<class_2168> ctx) {
        // Only the config is re-read; player progress held in GuideManager is left untouched.
        GuideConfig.reload();
        ctx.getSource().method_9226(() -> class_2561.method_43470("手册配置已重载"), false);
        return 1;
    }
}
