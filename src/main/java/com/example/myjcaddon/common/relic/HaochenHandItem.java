/*
 * On the server, a right-click heals the user by twice the health lost over the last second, as
 * measured by RelicHandler.getRecentDamage, then starts a 200-tick cooldown. While that cooldown
 * runs, the use returns a different result and heals nothing.
 */
package com.example.myjcaddon.common.relic;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * 手 — 右键恢复近一秒内所受伤害两倍的生命值，冷却 10 秒。
 */
public class HaochenHandItem extends class_1792 {

    public HaochenHandItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
            if (player.method_7357().method_7904(this)) {
                return class_1271.method_22430(player.method_5998(hand));
            }
            // 恢复 200% 上一秒内受到的总伤害
            float recentDamage = RelicHandler.getRecentDamage(serverPlayer);
            // The value is the net drop over 20 ticks: health 18 then 12 gives 6, which heals 12.
            // No rise and no fresh buffer gives 0, though the cooldown below is still set.
            if (recentDamage > 0) {
                player.method_6025(recentDamage * 2.0f);
            }
            player.method_7357().method_7906(this, 200); // 10 秒
        }
        return class_1271.method_22427(player.method_5998(hand));
    }
}
