/*
 * Runs scripted lines through Host.run in a temporary game folder and asserts on the returned
 * transcript. In that transcript each input appears as a "> " line followed by its output. The
 * tests cover /jcwon edits that persist through the config file and /jcwon reload, and an
 * unreadable config that is moved aside. They also cover the order of /remain detach and the items
 * it drops, the detach key that works only while sneaking, and refusals for unknown skills,
 * out-of-range values, unknown body parts and the second player Bob.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /jcwon, /remain and the sneak + K detach key, as an operator and a plain player. */
class CommandsTest {
    private static String from(String out, String marker) {
        // Cuts from the last occurrence, so assertions see only output after the final matching
        // line. It throws if the marker never appears.
        return out.substring(out.lastIndexOf(marker));
    }

    @Test
    void jcwonSavesValuesThatComeBackAfterRestart(@TempDir Path dir) throws Exception {
        // Each test gets its own temp dir, so the config file starts absent and this run creates
        // it.
        String out = Host.run(dir, "/jcwon difficulty upper", "/jcwon ai 77", "/jcwon wou special1 300",
                "/jcwon d4c ultimate 999", "stop");
        assertTrue(out.contains("AI强度已设置为: upper (已保存)"), out);
        assertTrue(out.contains("奇迹AI等级已设置为 77 (已保存)"), out);
        assertTrue(out.contains("奇迹于你 一技能 CD已设置为 300 ticks (15.0秒)"), out);
        assertTrue(out.contains("爱之列车 大招(黄金壁垒) CD已设置为 999 ticks"), out);
        // Reads the file directly; the pretty printer writes a key and its value separated by a
        // colon and one space.
        assertTrue(Files.readString(dir.resolve("config/wonderofu_config.json")).contains("\"baseAILevel\": 77"));
        // A second run in the same dir acts as a restart and reads back the saved file.
        out = Host.run(dir, "/jcwon reload", "/jcwon info", "stop");
        assertTrue(out.contains("配置文件已重新加载"), out);
        assertTrue(out.contains("AI强度: upper | AI等级: 77"), out);
        // Barrage still shows its default of 240, so only the edited cooldown changed.
        assertTrue(out.contains("连打: 240 | 一技能: 300"), out);
        assertTrue(out.contains("大招: 999 | 辅助: 100"), out);
    }

    @Test
    void unreadableConfigIsKeptAsBrokenAndDefaultsAreUsed(@TempDir Path dir) throws Exception {
        // The truncated JSON makes Gson fail, so load takes the rename path.
        String bad = "{\n  \"difficulty\": \"upper\",\n  \"baseAILevel\": 90,\n";
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/wonderofu_config.json"), bad);
        String out = Host.run(dir, "/jcwon info", "/jcwon ai 77", "stop");
        assertTrue(out.contains("config/wonderofu_config.json"), out);
        // The defaults are in effect, although the bad file said upper and 90.
        assertTrue(out.contains("AI强度: middle | AI等级: 50"), out);
        // The moved-aside copy must match the original text exactly.
        assertEquals(bad, Files.readString(dir.resolve("config/wonderofu_config.json.broken")));
        // After the rename, the save triggered by /jcwon ai writes a fresh file at the original
        // path.
        assertTrue(Files.readString(dir.resolve("config/wonderofu_config.json")).contains("\"baseAILevel\": 77"));
    }

    @Test
    void remainDetachDropsEachRemainThenTheOffhandRelic(@TempDir Path dir) throws Exception {
        String out = Host.run(dir, "sneak on", "give myjcaddon:saint_head", "use", "give myjcaddon:saint_torso", "use",
                "tick 2", "status", "entities", "/remain detach", "/remain detach", "tick 2", "entities",
                "give myjcaddon:rain_sister_feet 1 offhand", "/remain detach", "/remain detach", "tick 2",
                "status", "entities", "stop");
        // The final status shows max health back at 20 once every relic is detached, while earlier
        // output showed 30 with the head and torso on.
        assertTrue(from(out, "> status").contains("health 20.0/20.0"), out);
        assertTrue(out.contains("health 20.0/30.0"), out);
        assertTrue(out.contains("armor_stand"), out);
        // Here a is the output after the fourth detach, when nothing is left, and b is the output
        // after the last entities listing.
        String a = from(out, "> /remain detach"), b = from(out, "> entities");
        // The torso comes off before the head, and the offhand item comes off only after both body
        // relics.
        assertTrue(out.indexOf("已脱离: 圣人遗体·躯干") < out.indexOf("已脱离: 圣人遗体·头部"), out);
        assertTrue(out.indexOf("已脱离: 圣人遗体·头部") < out.indexOf("已脱离: 雨姐的双脚"), out);
        assertTrue(a.contains("没有装备的遗体"), out);
        assertTrue(a.contains("off=empty"), out);
        // The armor stand seen earlier is gone, and each detached relic is now a dropped item
        // entity.
        assertFalse(b.contains("armor_stand"), out);
        for (String item : new String[]{"圣人遗体·躯干", "圣人遗体·头部", "雨姐的双脚"})
            assertTrue(b.contains("minecraft:item \"" + item + "\""), out);
    }

    @Test
    void sneakAndDetachKeyRunsRemainDetachForThePlayer(@TempDir Path dir) throws Exception {
        String out = Host.run(dir, "sneak on", "give myjcaddon:saint_head", "use", "sneak off",
                "key key.myjcaddon.detach", "tick 3", "sneak on", "key key.myjcaddon.detach", "tick 3",
                "entities", "stop");
        // Everything before the second "sneak on" must be free of detach messages, so the key
        // press made while not sneaking did nothing.
        String sneaking = from(out, "> sneak on");
        assertFalse(out.replace(sneaking, "").contains("已脱离"), out);
        assertTrue(sneaking.contains("[Player] chat: §a已脱离: 圣人遗体·头部"), out);
        assertTrue(sneaking.contains("minecraft:item \"圣人遗体·头部\""), out);
    }

    @Test
    void refusedAndUnknownInputsChangeNothing(@TempDir Path dir) throws Exception {
        String out = Host.run(dir, "/jcwon wou bogus 5", "/jcwon d4c nope 5", "/jcwon ai 0", "/jcwon ai 101",
                "join Bob", "as Bob /jcwon ai 5", "as Bob /jcwon info", "/jcwon info",
                "sneak on", "give myjcaddon:saint_head", "use", "/remain detach left_arm", "/remain detach nose",
                "/remain detach offhand", "as Bob /remain detach", "as Bob /remain detach head", "stop");
        assertTrue(out.contains("未知技能: bogus (可用:"), out);
        assertTrue(out.contains("未知技能: nope (可用:"), out);
        assertTrue(out.contains("Integer must not be less than 1, found 0"), out);
        assertTrue(out.contains("Integer must not be more than 100, found 101"), out);
        // Splitting and subtracting one counts the occurrences: both of Bob's /jcwon lines must be
        // rejected as unknown to him.
        assertEquals(2, out.split("\\[Bob] chat: Unknown or incomplete command").length - 1, out);
        assertFalse(out.contains("[Bob] chat: ==="), out);
        // After all the refused inputs, info still shows the default AI values and cooldowns.
        assertTrue(out.contains("AI强度: middle | AI等级: 50"), out);
        assertTrue(out.contains("大招: 2400 | 辅助: 100"), out);
        assertTrue(out.contains("[Player] chat: §c未装备此遗体"), out);
        assertTrue(out.contains("[Player] chat: §c未知遗体类型: nose"), out);
        assertFalse(out.contains("已脱离: 副手遗体"), out); // nothing in the offhand
        assertTrue(out.contains("[Bob] chat: §c没有装备的遗体"), out);
        assertTrue(out.contains("[Bob] chat: §c未装备此遗体"), out);
        assertFalse(out.contains("已脱离: 圣人遗体"), out);
    }
}
