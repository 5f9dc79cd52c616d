/*
 * Lets a player equip one sacred remain by using this item while sneaking, either on a block or in
 * the air. On the server it records the type in RemainTracker and uses up one item, but only if
 * that type is not yet equipped. Without sneaking, both paths fall back to the default item
 * behaviour.
 */
package com.example.myjcaddon.common.saint;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;

/**
 * 圣遗物物品.
 * 潜行右键 = 装备该圣遗物 (已装备同类型时不消耗物品).
 */
public class SacredRemainItem extends class_1792 {

    /**
     * Fixed when the item is built, so each registered remain item equips exactly one type.
     */
    private final SacredRemainType remainType;

    public SacredRemainItem(SacredRemainType remainType, class_1792.class_1793 properties) {
        super(properties);
        this.remainType = remainType;
    }

    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        // Both sides return success while sneaking, though only the server changes the tracker or
        // the stack.
        if (player != null && player.method_5715()) {
            // 在客户端跳过 — 装备只在服务端追踪
            if (!context.method_8045().method_8608()) {
                if (!RemainTracker.has(player, remainType)) {
                    RemainTracker.equip(player, remainType);
                    context.method_8041().method_7934(1);
                }
            }
            // 返回成功 — 防止继续执行放置
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Same rule as the block path, for a use aimed at no block; the returned stack is the
        // hand's current, possibly shrunk, stack.
        if (player.method_5715()) {
            // 在客户端跳过 — 装备只在服务端追踪
            if (!level.method_8608()) {
                if (!RemainTracker.has(player, remainType)) {
                    RemainTracker.equip(player, remainType);
                    player.method_5998(hand).method_7934(1);
                }
            }
            return class_1271.method_22427(player.method_5998(hand));
        }
        return super.method_7836(level, player, hand);
    }
}
