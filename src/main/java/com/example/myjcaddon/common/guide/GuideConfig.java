/*
 * Holds the guide's level bounds, XP sources, daily goals, level rewards, store prices and prank
 * settings as a lazily cached singleton read from a JSON file under config. Loading follows the
 * same steps as the stand config. A missing file is written with the defaults. A file that cannot
 * be parsed is moved to .broken, and the defaults are used. xpNeeded gives the XP each level
 * costs. Nothing here writes changes back, and reload only re-reads the file.
 */
package com.example.myjcaddon.common.guide;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 替身手册配置（config/wonderofu_guide_config.json）：等级、经验来源、每日任务、奖励、商店、整蛊视频。
 * 首次读取时加载；文件不存在时按默认值创建。
 */
public class GuideConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_PATH = "config/wonderofu_guide_config.json";

    private static GuideConfig instance;

    // ── 等级 ──────────────────────────────────────────────────
    public int startLevel = 1;
    public int maxLevel = 60;

    // ── 经验来源 ──────────────────────────────────────────────
    public int xpPerOnlineSecond = 1;
    public int xpPerPlayerKill = 50;

    // ── 每日任务 ──────────────────────────────────────────────
    public int dailyOnlineGoalSec = 3600;
    public int dailyOnlineRewardXp = 500;
    public int dailyKillGoal = 1;
    public int dailyKillRewardXp = 300;

    // ── 等级奖励 ──────────────────────────────────────────────
    public int frostTravelerLevel = 15;
    public int wonderOfULevel = 30;
    /**
     * This is the number of skin credits granted when a player reaches maxLevel.
     */
    public int maxLevelRewardCredits = 10;

    // ── 皮肤商店 ──────────────────────────────────────────────
    public int storeSkinCostCredits = 5;
    public boolean storeIncludeAllStands = false;

    // ── 整蛊视频 ──────────────────────────────────────────────
    public int prankFps = 10;
    public String prankRewardItem = "minecraft:nether_star";

    public static GuideConfig get() {
        if (instance == null) instance = load();
        return instance;
    }

    public static void reload() {
        instance = load();
    }

    /** 从 level 升到 level+1 所需经验 */
    public int xpNeeded(int level) {
        // The cost grows linearly: level 1 needs 100, level 2 needs 150, and level 10 needs 100 +
        // 50*9 = 550. Levels of 0 or below clamp to the level-1 cost of 100.
        return 100 + 50 * Math.max(0, level - 1);
    }

    private static GuideConfig load() {
        File f = new File(CONFIG_PATH);
        if (f.exists()) {
            try (FileReader reader = new FileReader(f)) {
                GuideConfig loaded = GSON.fromJson(reader, GuideConfig.class);
                // A null result, as from an empty file, skips the rename and falls through to the
                // defaults.
                if (loaded != null) return loaded;
            } catch (Exception e) {
                // 读不出的配置移到一旁保留，本次按默认值运行
                System.err.println("[myjcaddon] Cannot read " + f + ": " + e + "; moved aside to " + f.getName() + ".broken");
                f.renameTo(new File(f.getPath() + ".broken"));
            }
            // Here the defaults are returned without being written, so after a rename the original
            // path stays empty.
            return new GuideConfig();
        }
        // 首次运行：写出默认配置
        GuideConfig defaults = new GuideConfig();
        File dir = new File("config");
        if (!dir.exists()) dir.mkdirs();
        // This writes through f directly. A write failure is swallowed and the defaults are still
        // returned and cached.
        try (FileWriter writer = new FileWriter(f)) {
            GSON.toJson(defaults, writer);
        } catch (IOException ignored) {}
        return defaults;
    }
}
