/*
 * Runs guide scripts through Host.run and checks chat, packets, screens and the saved progress
 * file. smallConfig writes a partial guide config so that levels come quickly; fields it omits
 * keep their defaults, such as dailyKillRewardXp 300. The tests cover online-time levelling and
 * the manual screen, the kill reward, progress kept across a restart along with a store purchase,
 * an unreadable progress file kept aside, command bounds and permissions, and a prank video that
 * cannot be closed before it pays its reward.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuideTest {
    @TempDir Path dir;

    private void smallConfig() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // With xpNeeded(1) = 100, the 100-XP daily reward alone covers level 2, which is where the
        // spray reward is set here; maxLevel is cut to 4.
        Files.writeString(dir.resolve("config/wonderofu_guide_config.json"), "{\"dailyOnlineGoalSec\": 3, \"dailyOnlineRewardXp\": 100,"
                + " \"frostTravelerLevel\": 2, \"wonderOfULevel\": 3, \"maxLevel\": 4, \"maxLevelRewardCredits\": 7}");
    }

    private static String after(String out, String line) {
        // There is no trailing newline, so "use" also matches the first line that only starts with
        // it.
        return out.substring(out.indexOf("> " + line));
    }

    @Test
    void onlineTimeLevelsUpAndManualShowsProgress() throws Exception {
        smallConfig();
        // 80 ticks is 4 seconds at 20 ticks per second, which passes the 3-second goal.
        String out = Host.run(dir, "tick 80", "status", "give myjcaddon:luck_calamity_manual", "use", "tick 1", "stop");
        assertTrue(out.contains("[Player] chat: ★ 升级！ 当前等级 2 / 4"), out);
        assertTrue(out.contains("[Player] chat: ★ 等级奖励（2 级）：获得 「护霜旅行者」喷雾罐！"), out);
        assertTrue(out.contains("[Player] chat: ✔ 每日任务完成：累计在线"), out);
        assertTrue(out.contains("main=myjcaddon:frost_traveler_spray"), out);
        String use = after(out, "use");
        assertTrue(use.contains("screen: ManualScreen") && use.contains("packet myjcaddon:request-guide <- Player"), use);
        assertTrue(after(use, "tick 1").contains("packet myjcaddon:guide-data -> Player"), use);
    }

    @Test
    void killRewardsOnceAndProgressSurvivesRestart() throws Exception {
        smallConfig();
        // The default kill reward of 300 XP covers xpNeeded(1) = 100 plus xpNeeded(2) = 150, which
        // reaches level 3.
        String out = Host.run(dir, "join Bob", "as Bob hurt 100 by Player", "/guide credits Player 5", "tick 1", "stop");
        assertTrue(out.contains("[Player] chat: ✔ 每日任务完成：击杀一名玩家！获得 +300 经验"), out);
        assertTrue(out.contains("当前等级 3 / 4") && out.contains("等级奖励（3 级）：获得 「奇迹于你」碟片！"), out);
        // Progress is stored in its own data file, apart from the guide config.
        assertTrue(Files.readString(dir.resolve("config/wonderofu_guide_data.json")).contains("\"credits\": 5"));
        // restart: credits buy a skin from the store tab, restored level 3 + xp reach max with 100 xp, rewards not given again
        out = Host.run(dir, "give myjcaddon:luck_calamity_manual", "use", "tick 2", "click 234 17", "tick 1",
                "click 100 65", "tick 1", "/guide xp Player 100", "/guide level Player 1", "/guide xp Player 1000", "stop");
        // The two clicks, given in screen coordinates, open the store tab and then buy a skin, and
        // the purchase reaches the server as a buy-skin packet.
        assertTrue(out.contains("packet myjcaddon:buy-skin <- Player"), out);
        assertTrue(out.contains("[Player] chat: ✔ 消耗 5 个皮肤币兑换皮肤成功！"), out);
        assertTrue(out.contains("已发放对应皮肤的替身碟片！"), out);
        String xp = after(out, "/guide xp Player 100");
        assertTrue(xp.contains("当前等级 4 / 4") && xp.contains("[Player] chat: ★ 满级奖励：获得 7 个皮肤币！"), out);
        // Level rewards came only in the first run. The max-level credits appear exactly once,
        // even though the level is reset to 1 and raised again.
        assertFalse(out.contains("等级奖励（") || xp.indexOf("满级奖励") != xp.lastIndexOf("满级奖励"), out);
    }

    @Test
    void unreadableProgressIsKeptAside() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The cut-off JSON object makes the progress file unreadable.
        String data = "{\"00000000-0000-0000-0000-000000000001\": {\"level\": 12";
        Files.writeString(dir.resolve("config/wonderofu_guide_data.json"), data);
        String out = Host.run(dir, "tick 1", "stop");
        assertTrue(out.contains("Cannot read config/wonderofu_guide_data.json: "), out);
        assertEquals(data, Files.readString(dir.resolve("config/wonderofu_guide_data.json.broken")));
    }

    @Test
    void storeAndCommandRules() throws Exception {
        String out = Host.run(dir, "/guide credits Player 7", "stand myjcaddon:wonder_of_u", "give myjcaddon:luck_calamity_manual",
                "use", "tick 2", "click 234 17", "tick 1", "click 100 65", "tick 1", "click 100 65", "tick 1",
                "/guide level Player 61", "/guide level Player 0", "/guide credits Player -1", "/guide xp Nobody 5",
                "/guide level Player 5", "/guide reload", "join Bob", "as Bob /guide reload", "as Bob /jcpunk Player", "stop");
        assertTrue(out.contains("[Player] chat: 已设置皮肤币为 7"), out);
        assertTrue(out.contains("[Player] chat: 已应用到当前替身皮肤！"), out);
        // 2 credits left: the store refuses, nothing is sent
        assertEquals(1, out.split("buy-skin <- Player", -1).length - 1, out);
        // These bounds follow the default maxLevel of 60 and a minimum level of 1.
        assertTrue(out.contains("Integer must not be more than 60, found 61") && out.contains("Integer must not be less than 1, found 0"), out);
        assertTrue(out.contains("Integer must not be less than 0, found -1") && out.contains("No player was found"), out);
        assertTrue(out.contains("[Player] chat: 已设置玩家等级为 5") && out.contains("[Player] chat: 手册配置已重载"), out);
        // The parser's "<--[HERE]" marker shows that Bob cannot use either command.
        assertTrue(out.contains("[Bob] chat: guide reload<--[HERE]") && out.contains("[Bob] chat: jcpunk Player<--[HERE]"), out);
    }

    @Test
    void prankPlaysVideoThatCannotBeClosedThenRewards() throws Exception {
        // A click, key code 256 (escape in GLFW) and close each try to leave the video screen.
        String out = Host.run(dir, "join Bob", "/jcpunk Bob", "/jcpunk Player 1", "tick 1", "click 10 10", "keypress 256",
                "close", "tick 19", "status Bob", "/jcpunk Player 0", "stop");
        assertTrue(out.contains("[Player] chat: 已对 Bob 强制播放整蛊视频 #1") && out.contains("[Bob] chat: 你被强制播放了一段视频……"), out);
        assertTrue(out.contains("packet myjcaddon:play-prank -> Bob"), out);
        String t = after(out, "tick 1");
        assertTrue(t.contains("screen: VideoScreen"), out);
        // The slice up to "tick 19" checks that the screen never reported "none" in between.
        assertFalse(t.substring(0, t.indexOf("> tick 19")).contains("screen: none"), out);
        String end = after(out, "tick 19");
        // The reward item is the default prankRewardItem.
        assertTrue(end.contains("[Bob] chat: 🎉 视频播放完毕，你获得了一个下界之星！") && end.contains("main=minecraft:nether_star"), out);
        assertTrue(end.contains("[Player] chat: 🎉 视频播放完毕"), out);
        // The video index must be at least 1.
        assertTrue(out.contains("Integer must not be less than 1, found 0"), out);
    }
}
