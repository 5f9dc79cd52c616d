/*
 * Keeps the stand AI settings, the skill cooldowns and the Unlimited Void settings in one lazily
 * loaded singleton that is backed by a pretty-printed JSON file under config. get loads the file
 * on its first call and caches the result, and reload replaces the cached object with a fresh
 * read. save and setDifficulty write the cached object back, so a field changed through get
 * reaches disk only when one of them runs. A missing file is created from the defaults. A file
 * that cannot be parsed is renamed to .broken, and the defaults are then used in memory without
 * being written.
 */
package com.example.myjcaddon.common.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 奇迹于你 / 爱之列车 / 无量空处 配置（config/wonderofu_config.json）。
 * 文件不存在时按默认值创建；/jcwon 指令修改后立即保存。
 */
public class WonderOfUConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_PATH = "config/wonderofu_config.json";

    private static WonderOfUConfig instance;

    // ── 自由行动 AI ──────────────────────────────────────────────
    public String difficulty = "middle";
    /**
     * Gson builds the object through the no-arg constructor, so these initializers act as defaults
     * and any key missing from the JSON keeps its value here.
     */
    public int baseAILevel = 50;
    public double searchRange = 16.0;
    public double attackRange = 3.0;
    public int maxChaseRange = 32;
    public double moveSpeed = 0.4;
    public int attackCooldown = 20;

    // ── 奇迹于你 技能CD（ticks）──────────────────────────────────
    public int lightCd = 0;
    /**
     * Cooldowns are counted in ticks at 20 per second, so 200 is 10 seconds and 240 is 12 seconds.
     */
    public int heavyCd = 200;
    public int barrageCd = 240;
    public int special1Cd = 200;
    public int special2Cd = 200;
    public int special3Cd = 160;
    public int ultimateCd = 2400;
    public int utilityCd = 100;

    // ── 爱之列车 技能CD（ticks）──────────────────────────────────
    public int d4cLightCd = 0;
    public int d4cHeavyCd = 120;
    public int d4cBarrageCd = 240;
    public int d4cSpecial1Cd = 160;
    public int d4cSpecial2Cd = 200;
    public int d4cSpecial3Cd = 200;
    public int d4cUltimateCd = 1200;
    public int d4cUtilityCd = 100;

    // ── 无量空处 ──────────────────────────────────────────────────
    public boolean universeVoidEnabled = true;
    public int universeVoidCastTicks = 183;
    public int universeVoidDuration = 200;
    public int universeVoidCooldown = 1200;
    public double universeVoidRadius = 8.0;
    public boolean voidFreezeMovement = true;
    public int brainMeltDuration = 100;
    public int meltdownDuration = 600;

    public static WonderOfUConfig get() {
        if (instance == null) instance = load();
        return instance;
    }

    public static void reload() {
        instance = load();
    }

    public static void save() {
        // Going through get() means a save made before any load first reads or creates the file,
        // so it never writes an unset instance.
        write(get());
    }

    public static void setDifficulty(String difficulty) {
        get().difficulty = difficulty;
        // The new difficulty is written to disk at once instead of waiting for a later save.
        save();
    }

    private static WonderOfUConfig load() {
        File f = new File(CONFIG_PATH);
        if (f.exists()) {
            try (FileReader reader = new FileReader(f)) {
                WonderOfUConfig loaded = GSON.fromJson(reader, WonderOfUConfig.class);
                // fromJson returns null for an empty file; that case falls through to the defaults
                // below and the file is not renamed.
                if (loaded != null) return loaded;
            } catch (Exception e) {
                // 读不了的文件改名为 .broken 保留，按默认值继续
                System.err.println("[myjcaddon] Cannot read " + f + ": " + e + "; moved aside to " + f.getName() + ".broken");
                // Renaming keeps the unreadable text beside the original path, and the next save
                // then writes a fresh file at that path.
                f.renameTo(new File(f.getPath() + ".broken"));
            }
            return new WonderOfUConfig();
        }
        // 首次运行：写出默认配置
        WonderOfUConfig defaults = new WonderOfUConfig();
        // On first run the same object that is written is also returned and cached.
        write(defaults);
        return defaults;
    }

    private static void write(WonderOfUConfig config) {
        File dir = new File("config");
        // The folder is resolved against the working directory; mkdirs also creates any missing
        // parents.
        if (!dir.exists()) dir.mkdirs();
        try (FileWriter writer = new FileWriter(CONFIG_PATH)) {
            // An IOException is swallowed, so the in-memory values stay in effect even when the
            // file could not be written.
            GSON.toJson(config, writer);
        } catch (IOException ignored) {}
    }
}
