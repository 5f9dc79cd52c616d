/*
 * Lets a player store the Love Train stand in this disc and take it back later; the stand and the
 * flag only change on the server. A boolean flag in the stack's tag decides what each use does.
 * When the flag is unset or false, a use seals a current D4C Love Train: it discards the live
 * stand entity and clears the stand type. When the flag is true, a use sets the type back to Love
 * Train and summons it.
 */
package com.example.myjcaddon.common.saint;

import com.example.myjcaddon.common.register.StandTypeRegistry;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * D4C: Love Train 盘物品.
 * 未封存时右键 (当前替身为 D4C Love Train) = 移除替身并封存到盘中.
 * 封存状态下右键 (没有其他替身时) = 解封, 设置替身为 D4C Love Train 并召唤.
 */
public class LoveTrainDiscItem extends class_1792 {

    /**
     * NBT key for the sealed flag; a stack whose tag lacks the key reads as false, so a new disc
     * starts out unsealed.
     */
    private static final String SEALED_TAG = "SealedLoveTrain";

    public LoveTrainDiscItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // On the client the default behaviour answers; the seal flag and the stand data change
        // only on the server side.
        if (level.method_8608()) return super.method_7836(level, player, hand);
        
        class_1799 stack = player.method_5998(hand);
        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        // Types are matched by id rather than by reference, both here and in the unseal branch, so
        // any instance with Love Train's id counts.
        StandType currentType = standData.getType();

        if (!stack.method_7948().method_10577(SEALED_TAG)) {
            // 封存: 移除替身并清除替身类型
            if (currentType != null && currentType.getId().equals(StandTypeRegistry.D4C_LOVE_TRAIN.get().getId())) {
                StandEntity<?, ?> stand = standData.getStand();
                if (stand != null) {
                    stand.method_31472();
                    standData.setStand(null);
                }
                // The type is cleared even when no stand entity was out, and the flag is set only
                // afterwards, so a seal is recorded only when Love Train was really removed.
                standData.setType(null);
                stack.method_7948().method_10556(SEALED_TAG, true);
                return class_1271.method_22427(stack);
            }
            return super.method_7836(level, player, hand);
        } else {
            // 解封: 恢复 D4C Love Train 并召唤替身 (已有其他替身时不解封, 以免其丢失)
            if (!StandTypeUtil.isNone(currentType) && !currentType.getId().equals(StandTypeRegistry.D4C_LOVE_TRAIN.get().getId())) {
                return super.method_7836(level, player, hand);
            }
            // The flag is reset only after summoning, so the same disc can seal the stand again on
            // its next use.
            standData.setType(StandTypeRegistry.D4C_LOVE_TRAIN.get());
            JCraft.summon(player);
            stack.method_7948().method_10556(SEALED_TAG, false);
            return class_1271.method_22427(stack);
        }
    }
}
