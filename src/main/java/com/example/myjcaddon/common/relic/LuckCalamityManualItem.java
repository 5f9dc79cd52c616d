/*
 * An item whose use runs a static callback on the client to open the manual screen, then reports
 * success with the held stack on both sides.
 */
package com.example.myjcaddon.common.relic;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * 幸运灾难传授法 — 右键打开替身手册。
 * 界面只存在于客户端，由 WonderOfUClient 设置 openManualScreen。
 */
public class LuckCalamityManualItem extends class_1792 {

    // 客户端打开手册界面的回调（服务端为 null）
    public static Runnable openManualScreen;

    public LuckCalamityManualItem(class_1792.class_1793 props) {
        super(props);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // When no callback is installed, use on the client does nothing visible.
        if (level.method_8608() && openManualScreen != null) {
            openManualScreen.run();
        }
        return class_1271.method_22427(player.method_5998(hand));
    }
}
