/*
 * Registers the /jcwon command tree, which changes the shared WonderOfUConfig at runtime. Every
 * executor works on the object that WonderOfUConfig.get() returns. The setters change one field
 * and then call WonderOfUConfig.save(), difficulty goes through setDifficulty, reload re-reads the
 * config, and info prints the current values. The wou and d4c subcommands accept the same eight
 * skill names but map them to two parallel sets of cooldown fields counted in ticks. Each executor
 * returns 1 on success and 0 when the skill name is not recognised.
 */
package com.example.myjcaddon.common.command;

import com.example.myjcaddon.common.config.WonderOfUConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * 奇迹于你配置指令
 * /jcwon difficulty upper | middle | lower
 * /jcwon reload
 * /jcwon ai <1-100>
 * /jcwon wou <skill> <ticks>
 * /jcwon d4c <skill> <ticks>
 */
public class WonderOfUCommand {

    /**
     * The requires predicate sits on the root literal, so a source that fails method_9259(2) can
     * use none of the subcommands beneath it.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Brigadier rejects an ai value outside 1 to 100, and a negative cooldown, before any
        // executor runs; cooldowns have no upper bound. The skill argument is
        // StringArgumentType.string(), so it accepts a single word or a quoted string, and its
        // name is checked only later, in the executor's switch. Only the three difficulty literals
        // reach setDifficulty, so it never gets any other string from this tree.
        dispatcher.register(class_2170.method_9247("jcwon")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("difficulty")
                        .then(class_2170.method_9247("upper")
                                .executes(ctx -> setDifficulty(ctx, "upper")))
                        .then(class_2170.method_9247("middle")
                                .executes(ctx -> setDifficulty(ctx, "middle")))
                        .then(class_2170.method_9247("lower")
                                .executes(ctx -> setDifficulty(ctx, "lower")))
                )
                .then(class_2170.method_9247("reload")
                        .executes(WonderOfUCommand::reload)
                )
                .then(class_2170.method_9247("info")
                        .executes(WonderOfUCommand::showInfo)
                )
                // AI等级
                .then(class_2170.method_9247("ai")
                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 100))
                                .executes(WonderOfUCommand::setAILevel))
                )
                // 奇迹于你技能CD
                .then(class_2170.method_9247("wou")
                        .then(class_2170.method_9244("skill", StringArgumentType.string())
                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(0))
                                        .executes(WonderOfUCommand::setWouCd)))
                )
                // 爱之列车技能CD
                .then(class_2170.method_9247("d4c")
                        .then(class_2170.method_9244("skill", StringArgumentType.string())
                                .then(class_2170.method_9244("value", IntegerArgumentType.integer(0))
                                        .executes(WonderOfUCommand::setD4cCd)))
                )
        );
    }

    /**
     * diff is passed on unchanged. The reply says the value was saved, but that depends on
     * WonderOfUConfig.setDifficulty.
     */
    private static int setDifficulty(CommandContext<class_2168> ctx, String diff) {
        WonderOfUConfig.setDifficulty(diff);
        ctx.getSource().method_9226(() -> class_2561.method_43470("AI强度已设置为: " + diff + " (已保存)"), false);
        return 1;
    }

    /**
     * Delegates entirely to WonderOfUConfig.reload and always reports success, since nothing here
     * surfaces a failure.
     */
    private static int reload(CommandContext<class_2168> ctx) {
        WonderOfUConfig.reload();
        ctx.getSource().method_9226(() -> class_2561.method_43470("配置文件已重新加载"), false);
        return 1;
    }

    /**
     * Writes straight into the shared config object and then saves. The range was already enforced
     * by the argument type.
     */
    private static int setAILevel(CommandContext<class_2168> ctx) {
        int value = IntegerArgumentType.getInteger(ctx, "value");
        WonderOfUConfig.get().baseAILevel = value;
        WonderOfUConfig.save();
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "奇迹AI等级已设置为 " + value + " (已保存)"), false);
        return 1;
    }

    private static int setWouCd(CommandContext<class_2168> ctx) {
        String skill = StringArgumentType.getString(ctx, "skill");
        int value = IntegerArgumentType.getInteger(ctx, "value");
        WonderOfUConfig c = WonderOfUConfig.get();

        String label;
        // Lower-casing makes skill names case-insensitive, so HEAVY sets heavyCd. Every known case
        // assigns label. The default replies with the allowed names and returns 0 before save, so
        // the config is left unchanged.
        switch (skill.toLowerCase()) {
            case "light" -> { c.lightCd = value; label = "普攻"; }
            case "heavy" -> { c.heavyCd = value; label = "重击"; }
            case "barrage" -> { c.barrageCd = value; label = "连打"; }
            case "special1" -> { c.special1Cd = value; label = "一技能"; }
            case "special2" -> { c.special2Cd = value; label = "二技能"; }
            case "special3" -> { c.special3Cd = value; label = "三技能"; }
            case "ultimate" -> { c.ultimateCd = value; label = "大招"; }
            case "utility" -> { c.utilityCd = value; label = "辅助"; }
            default -> {
                ctx.getSource().method_9213(class_2561.method_43470(
                        "未知技能: " + skill + " (可用: light/heavy/barrage/special1/special2/special3/ultimate/utility)"));
                return 0;
            }
        }
        WonderOfUConfig.save();
        // Dividing by 20.0 rather than 20 keeps the fraction: 30 ticks shows as 1.5 seconds, where
        // integer division would print 1.
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "奇迹于你 " + label + " CD已设置为 " + value + " ticks (" + (value / 20.0) + "秒)"), false);
        return 1;
    }

    private static int setD4cCd(CommandContext<class_2168> ctx) {
        String skill = StringArgumentType.getString(ctx, "skill");
        int value = IntegerArgumentType.getInteger(ctx, "value");
        WonderOfUConfig c = WonderOfUConfig.get();

        String label;
        // Takes the same eight names as setWouCd, but each one writes the d4c-prefixed field, so
        // the two cooldown sets are tuned independently.
        switch (skill.toLowerCase()) {
            case "light" -> { c.d4cLightCd = value; label = "普攻"; }
            case "heavy" -> { c.d4cHeavyCd = value; label = "重击"; }
            case "barrage" -> { c.d4cBarrageCd = value; label = "连打"; }
            case "special1" -> { c.d4cSpecial1Cd = value; label = "一技能(插旗)"; }
            case "special2" -> { c.d4cSpecial2Cd = value; label = "二技能"; }
            case "special3" -> { c.d4cSpecial3Cd = value; label = "三技能"; }
            case "ultimate" -> { c.d4cUltimateCd = value; label = "大招(黄金壁垒)"; }
            case "utility" -> { c.d4cUtilityCd = value; label = "辅助"; }
            default -> {
                ctx.getSource().method_9213(class_2561.method_43470(
                        "未知技能: " + skill + " (可用: light/heavy/barrage/special1/special2/special3/ultimate/utility)"));
                return 0;
            }
        }
        // As in setWouCd, the config is saved only after a recognised skill name.
        WonderOfUConfig.save();
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "爱之列车 " + label + " CD已设置为 " + value + " ticks (" + (value / 20.0) + "秒)"), false);
        return 1;
    }

    /**
     * Lists the general AI settings plus both cooldown groups from the current config.
     * searchRange, attackRange, moveSpeed and attackCooldown are shown, but no subcommand here
     * changes them.
     */
    private static int showInfo(CommandContext<class_2168> ctx) {
        WonderOfUConfig c = WonderOfUConfig.get();
        ctx.getSource().method_9226(() -> class_2561.method_43470(
                "=== 奇迹于你配置 ===\n" +
                "AI强度: " + c.difficulty + " | AI等级: " + c.baseAILevel + "\n" +
                "搜索范围: " + c.searchRange + " | 攻击距离: " + c.attackRange + "\n" +
                "移动速度: " + c.moveSpeed + " | 攻击间隔: " + c.attackCooldown + "t\n" +
                "--- 奇迹于你 技能CD ---\n" +
                "普攻: " + c.lightCd + " | 重击: " + c.heavyCd + "\n" +
                "连打: " + c.barrageCd + " | 一技能: " + c.special1Cd + "\n" +
                "二技能: " + c.special2Cd + " | 三技能: " + c.special3Cd + "\n" +
                "大招: " + c.ultimateCd + " | 辅助: " + c.utilityCd + "\n" +
                "--- 爱之列车 技能CD ---\n" +
                "普攻: " + c.d4cLightCd + " | 重击: " + c.d4cHeavyCd + "\n" +
                "连打: " + c.d4cBarrageCd + " | 一技能: " + c.d4cSpecial1Cd + "\n" +
                "二技能: " + c.d4cSpecial2Cd + " | 三技能: " + c.d4cSpecial3Cd + "\n" +
                "大招: " + c.d4cUltimateCd + " | 辅助: " + c.d4cUtilityCd + "\n" +
                "用法: /jcwon ai <1-100> | /jcwon wou <skill> <value> | /jcwon d4c <skill> <value>"
        ), false);
        return 1;
    }
}
