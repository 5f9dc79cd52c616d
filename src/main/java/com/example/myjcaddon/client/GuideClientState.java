/*
 * Keeps the client's copy of guide progress in one static field. Until set stores a non-null
 * value, get builds a default from GuideConfig, so readers like xpProgress never see null.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.guide.GuideConfig;
import com.example.myjcaddon.common.guide.GuideNetworking.GuideClientData;

/**
 * 客户端保存的手册进度（由服务端 guide-data 消息同步）。
 */
public final class GuideClientState {
    private GuideClientState() {}

    private static GuideClientData data;

    public static void set(GuideClientData d) {
        data = d;
    }

    /** 首次同步前返回按配置生成的默认数据 */
    public static GuideClientData get() {
        if (data != null) return data;
        GuideConfig cfg = GuideConfig.get();
        return new GuideClientData(cfg.startLevel, 0, cfg.xpNeeded(cfg.startLevel), 0,
                0, cfg.dailyOnlineGoalSec, 0, cfg.dailyKillGoal, false, false);
    }

    /** 当前等级经验进度 0~1，满级为 1 */
    public static float xpProgress() {
        GuideClientData d = get();
        // At or above max level the bar is full, and a non-positive need gives 0 instead of
        // dividing by it; for example, 30 of 120 xp gives 0.25.
        if (d.level() >= GuideConfig.get().maxLevel) return 1.0f;
        if (d.xpNeed() <= 0) return 0.0f;
        return Math.max(0.0f, Math.min(1.0f, (float) d.xp() / d.xpNeed()));
    }
}
