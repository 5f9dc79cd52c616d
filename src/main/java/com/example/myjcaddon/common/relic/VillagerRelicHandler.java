/*
 * Gives random relic items to adult villagers of profession field_17062 whose main hand is empty.
 * tick rescans each server level every 200 calls and passes every villager found to tryGiveRelic,
 * which applies the filters and a 5.5% roll. A villager still empty-handed is rolled again on the
 * next scan, for about one success per 18 scans on average.
 */
package com.example.myjcaddon.common.relic;

import com.example.myjcaddon.common.register.ModItems;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.server.MinecraftServer;

public final class VillagerRelicHandler {

    private VillagerRelicHandler() {}

    /** 每次扫描有 5.5% 概率生成 */
    private static final double RELIC_CHANCE = 0.055;

    /** 扫描计数器 */
    private static int tickCounter = 0;

    /** 每 200 tick（10 秒）扫描一次所有加载的村民 */
    public static void tick(MinecraftServer server) {
        // With post-increment, the first call sees 0 and scans, calls 1 to 199 return, and the
        // call that sees 200 scans again.
        if (tickCounter++ % 200 != 0) return;
        for (class_3218 level : server.method_3738()) {
            // The box spans ±30,000,000 horizontally and runs from method_31607 to method_31600
            // vertically.
            class_238 box = new class_238(-30_000_000, level.method_31607(), -30_000_000,
                                30_000_000, level.method_31600(), 30_000_000);
            for (class_1646 villager : level.method_18467(class_1646.class, box)) {
                tryGiveRelic(villager);
            }
        }
    }

    /**
     * 检查并尝试给村民主手放入随机道具。
     */
    public static void tryGiveRelic(class_1309 entity) {
        if (!(entity instanceof class_1646 villager)) return;
        if (entity.method_37908().method_8608()) return;

        // 幼年村民跳过
        if (villager.method_6109()) return;

        // 只为傻子村民生成
        class_3850 data = villager.method_7231();
        if (data.method_16924() != class_3852.field_17062) return;

        // 主手已有物品，跳过
        if (!villager.method_6047().method_7960()) return;

        // 5.5% 概率
        if (ThreadLocalRandom.current().nextDouble() >= RELIC_CHANCE) return;

        // 随机选一个道具
        class_1792[] relics = getRelicItems();
        // This is a uniform pick among the 10 items, from an array that is rebuilt on each call.
        class_1792 relic = relics[ThreadLocalRandom.current().nextInt(relics.length)];
        villager.method_6122(class_1268.field_5808, new class_1799(relic));
    }

    private static class_1792[] getRelicItems() {
        return new class_1792[]{
            ModItems.RAIN_SISTER_FEET.get(),
            ModItems.LIANGZI_STOMACH.get(),
            ModItems.NAILONG_CORPSE.get(),
            ModItems.TAFFI_VOCAL_CORDS.get(),
            ModItems.ZHANG_XUEFENG_HEART.get(),
            ModItems.MA_GUOCHENG_BRAIN.get(),
            ModItems.KOBE_RIGHT_ARM.get(),
            ModItems.HAOCHEN_HAND.get(),
            ModItems.SIX_SEVEN_EARS.get(),
            ModItems.SUN_XIAOCHUAN_SPINE.get(),
        };
    }
}
