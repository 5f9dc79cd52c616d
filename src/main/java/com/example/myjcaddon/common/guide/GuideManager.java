/*
 * Keeps per-player guide progress (level, xp, credits, daily task state and granted rewards) in a
 * UUID-keyed map that is persisted as pretty-printed JSON under config, and updates it from server
 * ticks, kills, logins and admin commands. Experience always flows through addXp, which rolls over
 * into level-ups; each level-up runs the one-time item and credit rewards recorded in
 * earnedRewards. Credits are spent in purchaseSkin to switch the current stand's skin or to hand
 * out a disc. A second map counts down players forced to watch a prank video; each tick zeroes
 * their motion, and the configured reward item is given when the count runs out.
 */
package com.example.myjcaddon.common.guide;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class GuideManager {
    private GuideManager() {}

    /**
     * One Gson instance is shared by loadAll and saveAll, so the file format stays the same in
     * both directions.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String DATA_PATH = "config/wonderofu_guide_data.json";

    // ── 玩家数据（持久化）───────────────────────────────────────────
    public static class PlayerProgress {
        /**
         * The field initializers give the defaults for a new player, reading startLevel from the
         * config at the moment the object is created.
         */
        public int level = GuideConfig.get().startLevel;
        public int xp = 0;
        public int credits = 0;
        /**
         * The epoch day of the server's local date; tickPlayer compares it with today to detect a
         * new day.
         */
        public long lastDayIndex = LocalDate.now().toEpochDay();
        public long onlineTicks = 0;
        /**
         * Starts at -1 so the first tick, where onlineSec is 0, already counts as a new second and
         * awards xp.
         */
        public int lastOnlineSec = -1;
        public int dailyKillCount = 0;
        public boolean dailyOnlineDone = false;
        public boolean dailyKillDone = false;
        /**
         * Keyed by reward level; a true value means that level's reward has already been paid.
         */
        public Map<Integer, Boolean> earnedRewards = new HashMap<>();
    }

    /**
     * Entries are added on first contact and are not removed on logout, so every player seen stays
     * in memory and in the saved file.
     */
    private static final Map<UUID, PlayerProgress> progressMap = new ConcurrentHashMap<>();

    private static PlayerProgress getOrCreate(UUID uuid) {
        return progressMap.computeIfAbsent(uuid, k -> new PlayerProgress());
    }

    public static Optional<PlayerProgress> guideData(class_3222 player) {
        // Unlike getOrCreate, this never adds an entry, so it is empty for a player who has not
        // been ticked or logged in yet.
        return Optional.ofNullable(progressMap.get(player.method_5667()));
    }

    public static void syncProgress(class_3222 player) {
        GuideNetworking.syncProgress(player);
    }

    // ─── 持久化 ──────────────────────────────────────────────────────
    public static void loadAll() {
        File f = new File(DATA_PATH);
        // The map is cleared before reading, so a missing or unreadable file leaves every player
        // to start fresh.
        progressMap.clear();
        if (!f.exists()) return;
        try (JsonReader reader = new JsonReader(new FileReader(f))) {
            Type type = new TypeToken<Map<UUID, PlayerProgress>>(){}.getType();
            Map<UUID, PlayerProgress> loaded = GSON.fromJson(reader, type);
            // A file whose JSON is null deserializes to null and leaves the map empty.
            if (loaded != null) progressMap.putAll(loaded);
        } catch (Exception e) {
            // 读不出的进度文件移到一旁保留，免得下次保存把它覆盖掉
            System.err.println("[myjcaddon] Cannot read " + f + ": " + e + "; moved aside to " + f.getName() + ".broken");
            // Renaming the unreadable file keeps the next saveAll from overwriting it.
            f.renameTo(new File(f.getPath() + ".broken"));
        }
    }

    public static void saveAll() {
        File dir = new File("config");
        // FileWriter cannot create the missing directory itself, so config is created first.
        if (!dir.exists()) dir.mkdirs();
        // The whole map is rewritten on each save; an IOException is swallowed without any report.
        try (FileWriter writer = new FileWriter(DATA_PATH)) {
            GSON.toJson(progressMap, writer);
        } catch (IOException ignored) {}
    }

    // ─── Tick — 在线时长经验 + 整蛊视频冻结处理 ───────────────────────
    public static void serverTick(MinecraftServer server) {
        // The server is stored on every tick so that checkPrankCompletion can look players up by
        // UUID.
        serverRef = server;
        for (class_3222 player : server.method_3760().method_14571()) {
            tickPlayer(player);
            freezePrankedIfNeeded(player);
        }
        // 检查整蛊自动结束
        checkPrankCompletion();
        // 定期保存
        if (server.method_3780() % 600 == 0) saveAll(); // every 30s
    }

    private static void tickPlayer(class_3222 player) {
        UUID uuid = player.method_5667();
        PlayerProgress data = getOrCreate(uuid);
        long today = LocalDate.now().toEpochDay();
        // Daily counters reset when the system date changes, not after 24 hours of play.
        if (data.lastDayIndex != today) {
            // 新的一天，重置每日任务
            data.lastDayIndex = today;
            data.onlineTicks = 0;
            data.dailyKillCount = 0;
            data.dailyOnlineDone = false;
            data.dailyKillDone = false;
            syncProgress(player);
        }
        data.onlineTicks++;
        // onlineTicks counts ticks, so dividing by 20 gives seconds: tick 40 gives 2, and xp is
        // awarded once each time this value changes, which is once every 20 ticks.
        int onlineSec = (int)(data.onlineTicks / 20);
        if (onlineSec != data.lastOnlineSec) {
            data.lastOnlineSec = onlineSec;
            // 每秒在线给少量经验
            addXp(player, data, GuideConfig.get().xpPerOnlineSecond);
        }
        // 每日在线目标
        if (!data.dailyOnlineDone && onlineSec >= GuideConfig.get().dailyOnlineGoalSec) {
            data.dailyOnlineDone = true;
            addXp(player, data, GuideConfig.get().dailyOnlineRewardXp);
            player.method_7353(class_2561.method_43470("✔ 每日任务完成：累计在线 " + (GuideConfig.get().dailyOnlineGoalSec/60) + " 分钟！获得 +" + GuideConfig.get().dailyOnlineRewardXp + " 经验").method_27692(class_124.field_1060), false);
            syncProgress(player);
        }
    }

    // ─── 击杀事件 ─────────────────────────────────────────────────────
    public static void onPlayerKill(class_3222 killer) {
        PlayerProgress data = getOrCreate(killer.method_5667());
        // Every kill earns xpPerPlayerKill, while the daily count only grows until the goal is
        // reached.
        addXp(killer, data, GuideConfig.get().xpPerPlayerKill);
        if (!data.dailyKillDone) {
            data.dailyKillCount++;
            if (data.dailyKillCount >= GuideConfig.get().dailyKillGoal) {
                data.dailyKillDone = true;
                addXp(killer, data, GuideConfig.get().dailyKillRewardXp);
                killer.method_7353(class_2561.method_43470("✔ 每日任务完成：击杀一名玩家！获得 +" + GuideConfig.get().dailyKillRewardXp + " 经验").method_27692(class_124.field_1060), false);
            }
        }
        syncProgress(killer);
    }

    // ─── 登录/登出事件 ─────────────────────────────────────────────────
    public static void onLogin(class_3222 player) {
        // Creating the entry here means the sync below always has data for the player.
        getOrCreate(player.method_5667());
        syncProgress(player);
    }

    public static void onLogout(UUID uuid) {
        // Saves the whole map; the player's entry stays in memory.
        saveAll();
    }

    public static void onServerStopping() { saveAll(); }

    // ─── 经验 & 等级 ─────────────────────────────────────────────────
    private static void addXp(class_3222 player, PlayerProgress data, int amount) {
        // Zero or negative amounts do nothing, so admin calls that pass 0 change nothing.
        if (amount <= 0) return;
        GuideConfig cfg = GuideConfig.get();
        data.xp += amount;
        // Overflow carries across levels: at level 3 with xp 250, if level 3 needs 100 and level 4
        // needs 120, xp drops to 150 at level 4 and then to 30 at level 5. The loop stops at
        // maxLevel.
        while (data.level < cfg.maxLevel) {
            int need = cfg.xpNeeded(data.level);
            if (data.xp < need) break;
            data.xp -= need;
            levelUp(player, data);
            syncProgress(player);
        }
        // At max level leftover xp is dropped, because any positive value becomes 0.
        if (data.level >= cfg.maxLevel) data.xp = Math.min(data.xp, 0);
    }

    private static void levelUp(class_3222 player, PlayerProgress data) {
        data.level++;
        player.method_7353(class_2561.method_43470("★ 升级！ 当前等级 " + data.level + " / " + GuideConfig.get().maxLevel)
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        // Rewards are checked on every single level step, and grantOnce tests level at or above
        // its threshold, so a multi-level jump still pays each reward reached.
        checkLevelReward(player, data);
    }

    // ─── 等级奖励 ─────────────────────────────────────────────────────
    private static void checkLevelReward(class_3222 player, PlayerProgress data) {
        GuideConfig cfg = GuideConfig.get();

        // 《护霜旅行者》喷雾罐
        grantOnce(player, data, cfg.frostTravelerLevel,
                new class_1799(ModItems.FROST_TRAVELER_SPRAY.get()),
                "「护霜旅行者」喷雾罐");

        // 《奇迹于你》替身碟片
        try {
            // The disc stack is built before grantOnce runs, so if the lookup or disc creation
            // throws, the reward is not marked as earned and is tried again at the next level-up.
            StandType wou = StandTypeRegistry.WONDER_OF_U.get();
            grantOnce(player, data, cfg.wonderOfULevel,
                    StandDiscItem.createDiscStack(wou, 0),
                    "「奇迹于你」碟片");
        } catch (Exception ignored) {
        }

        // 满级 — 皮肤币
        if (data.level >= cfg.maxLevel) {
            // Recorded under the maxLevel key so the credits are paid only once.
            boolean awarded = data.earnedRewards.getOrDefault(cfg.maxLevel, false);
            if (!awarded) {
                data.earnedRewards.put(cfg.maxLevel, true);
                data.credits += cfg.maxLevelRewardCredits;
                player.method_7353(class_2561.method_43470("★ 满级奖励：获得 " + cfg.maxLevelRewardCredits + " 个皮肤币！")
                        .method_27695(class_124.field_1065, class_124.field_1067), false);
                syncProgress(player);
            }
        }
    }

    private static void grantOnce(class_3222 player, PlayerProgress data, int level, class_1799 stack, String label) {
        // A threshold of 0 or below turns the reward off.
        if (level <= 0 || data.level < level) return;
        if (data.earnedRewards.getOrDefault(level, false)) return;
        // The reward is marked as earned before the stack is checked, so an empty stack uses up
        // the reward without giving anything.
        data.earnedRewards.put(level, true);
        if (stack != null && !stack.method_7960()) {
            grantItem(player, stack);
            player.method_7353(class_2561.method_43470("★ 等级奖励（" + level + " 级）：获得 " + label + "！")
                    .method_27695(class_124.field_1065, class_124.field_1067), false);
            syncProgress(player);
        }
    }

    private static void grantItem(class_3222 player, class_1799 stack) {
        // If the inventory insert reports failure, the stack is dropped at the player instead, so
        // the item is not lost.
        boolean added = player.method_31548().method_7394(stack);
        if (!added) {
            // 背包满则丢出
            player.method_7328(stack, false);
        }
    }

    // ─── 皮肤币兑换 ─────────────────────────────────────────────────
    public static void purchaseSkin(class_3222 player, String standId, int skin) {
        GuideConfig cfg = GuideConfig.get();
        PlayerProgress data = getOrCreate(player.method_5667());

        // lookupStand scans every registered stand type and compares the full id string, returning
        // null when none matches.
        StandType type = lookupStand(standId);
        if (type == null || type.getData() == null) {
            player.method_43496(class_2561.method_43470("❌ 找不到该替身。").method_27692(class_124.field_1061));
            return;
        }
        int skinCount = type.getData().getInfo().getSkinCount();
        // Valid skins run from 0 to skinCount - 1, so a stand with 4 skins accepts 0 to 3.
        if (skin < 0 || skin >= skinCount) {
            player.method_43496(class_2561.method_43470("❌ 无效的皮肤编号。").method_27692(class_124.field_1061));
            return;
        }
        if (data.credits < cfg.storeSkinCostCredits) {
            player.method_43496(class_2561.method_43470("❌ 皮肤币不足。").method_27692(class_124.field_1061));
            return;
        }

        // Credits are deducted and saved before the skin is applied, so if applying fails, the
        // catch below still hands out a disc for the credits already spent.
        data.credits -= cfg.storeSkinCostCredits;
        saveAll();
        player.method_43496(class_2561.method_43470("✔ 消耗 " + cfg.storeSkinCostCredits + " 个皮肤币兑换皮肤成功！").method_27692(class_124.field_1060));

        // 若当前替身就是该替身，直接切换皮肤；否则发放对应皮肤的替身碟片
        try {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
            StandType current = comp.getType();
            // Only a matching stand id switches the skin in place; any other stand, or none, gets
            // a disc with that skin.
            if (current != null && current.getId().equals(type.getId())) {
                comp.setSkin(skin);
                player.method_43496(class_2561.method_43470("已应用到当前替身皮肤！").method_27692(class_124.field_1075));
            } else {
                grantItem(player, StandDiscItem.createDiscStack(type, skin));
                player.method_43496(class_2561.method_43470("已发放对应皮肤的替身碟片！").method_27692(class_124.field_1075));
            }
        } catch (Exception ignored) {
            // Fallback: 发放碟片
            grantItem(player, StandDiscItem.createDiscStack(type, skin));
        }
        syncProgress(player);
    }

    private static StandType lookupStand(String standId) {
        return StandTypeUtil.streamAll()
                .filter(t -> t.getId().toString().equals(standId))
                .findFirst()
                .orElse(null);
    }

    // ─── 管理员指令 ─────────────────────────────────────────────────
    public static void adminSetLevel(class_3222 player, int level) {
        PlayerProgress data = getOrCreate(player.method_5667());
        // The level is clamped to 1..maxLevel and xp is reset; the level rewards are not checked
        // here, so they wait for the next real level-up.
        data.level = Math.max(1, Math.min(level, GuideConfig.get().maxLevel));
        data.xp = 0;
        syncProgress(player);
    }

    public static void adminSetCredits(class_3222 player, int amount) {
        PlayerProgress data = getOrCreate(player.method_5667());
        // A negative amount is stored as 0.
        data.credits = Math.max(0, amount);
        syncProgress(player);
    }

    public static void adminAddXp(class_3222 player, int amount) {
        PlayerProgress data = getOrCreate(player.method_5667());
        addXp(player, data, Math.max(0, amount));
        syncProgress(player);
    }

    // ─── 整蛊播放 ─────────────────────────────────────────────────
    private static final Map<UUID, Integer> prankedPlayers = new ConcurrentHashMap<>();

    public static void startPrank(class_3222 target, int video) {
        // Starting a prank again on the same player replaces the remaining count with the new
        // video's full duration.
        int dur = PrankFrames.durationTicks(video);
        prankedPlayers.put(target.method_5667(), dur);
        GuideNetworking.sendPrank(target, video, dur);
        target.method_7353(class_2561.method_43470("你被强制播放了一段视频……").method_27692(class_124.field_1064), false);
    }

    public static boolean isPranked(UUID uuid) {
        return prankedPlayers.containsKey(uuid);
    }

    public static void freezePrankedIfNeeded(class_3222 player) {
        // Called every tick, so the player's motion is zeroed again each tick for as long as the
        // entry exists.
        if (!prankedPlayers.containsKey(player.method_5667())) return;
        // 持续锁定位置（动画期间）
        player.method_18800(0, 0, 0);
        // 保持受重力影响
        player.method_5875(false);
    }

    private static void checkPrankCompletion() {
        var it = prankedPlayers.entrySet().iterator();
        // Stays null until the first serverTick, and then no reward lookup is attempted.
        MinecraftServer server = serverRef;
        while (it.hasNext()) {
            var e = it.next();
            // One tick is taken off per server tick, so a duration of 1, or a value of 0 or below,
            // ends on the next check.
            int remaining = e.getValue() - 1;
            if (remaining <= 0) {
                it.remove();
                // 结束：发放奖励物品
                if (server != null) {
                    // If the player is offline when the count ends, the entry is still removed and
                    // no reward is given.
                    class_3222 p = server.method_3760().method_14602(e.getKey());
                    if (p != null) {
                        grantItem(p, new class_1799(prankRewardItem()));
                        p.method_7353(class_2561.method_43470("🎉 视频播放完毕，你获得了一个下界之星！")
                                .method_27695(class_124.field_1065, class_124.field_1067), false);
                    }
                }
            } else {
                e.setValue(remaining);
            }
        }
    }

    private static class_1792 prankRewardItem() {
        String id = GuideConfig.get().prankRewardItem;
        try {
            class_2960 rl = new class_2960(id);
            class_1792 item = class_7923.field_41178.method_10223(rl);
            // An unknown id makes the registry lookup return class_1802.field_8162, which is
            // replaced by class_1802.field_8137; a malformed id that throws gets the same
            // fallback.
            return item == class_1802.field_8162 ? class_1802.field_8137 : item; // 默认下界之星
        } catch (Exception ignored) {
            return class_1802.field_8137;
        }
    }

    // ─── 持有 server ref ────────────────────────────────────────────
    private static MinecraftServer serverRef = null;
}
