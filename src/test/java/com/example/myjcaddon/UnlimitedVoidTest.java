/*
 * Checks the domain cast that a Shadow the World user starts by pressing ULTIMATE while sneaking.
 * The tests cover its sound and action-bar messages, blindness and brain_melt on entities in
 * range, a wall of block displays, particles, and the meltdown effect and cooldown left on the
 * caster. They also cover config overrides, cancelling, the caster leaving and the feature
 * switched off. Each test writes any config files, runs one Host script and reads the printed
 * blocks.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnlimitedVoidTest {
    @TempDir Path dir;
    static final String STW = "stand jcraft:shadow_the_world", BLIND = "minecraft:blindness", MELT = "myjcaddon:brain_melt";

    /**
     * Splits the output at "\n> " and keeps, in script order, each block whose first line is
     * exactly cmd, so get(0) is the first "entities" listing.
     */
    static List<String> out(String all, String cmd) {
        return Arrays.stream(all.split("\n> ")).filter(b -> b.startsWith(cmd + "\n")).toList();
    }
    /**
     * Gives "" when no line names who, so a missing entity fails the contains checks instead of
     * throwing.
     */
    static String of(String block, String who) { return block.lines().filter(l -> l.contains(who)).findFirst().orElse(""); }
    static long count(String block, String s) { return block.lines().filter(l -> l.contains(s)).count(); }

    void config(String name, String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/" + name), json);
    }

    @Test void castHoldsTargetsThenMeltsDown() throws Exception {
        // Z stands 3 blocks from the caster and FAR 30 blocks away; AIR is spawned 4 blocks up 183
        // ticks after the press and must still get both effects.
        String o = Host.run(dir, STW, "spawn minecraft:zombie 3.5 64 0.5 Z", "spawn minecraft:zombie 30.5 64 0.5 FAR",
                "join Bob", "as Bob stand jcraft:d4c", "as Bob tp 0.5 64 4.5", "sneak on", "press ULTIMATE", "tick 183",
                "spawn minecraft:zombie 2.5 68 0.5 AIR", "tick 10", "entities", "renders", "tick 190", "entities",
                "press ULTIMATE");
        assertTrue(o.contains("sound myjcaddon:domain_expansion at 0.5 64.0 0.5\n[Player] actionbar: 领域展开中……"), o);
        assertTrue(o.contains("[Player] actionbar: 领域展开·无量空处！"), o);
        List<String> e = out(o, "entities");
        for (String who : List.of("\"Z\"", "\"Bob\"", "\"AIR\"")) {
            String l = of(e.get(0), who);
            assertTrue(l.contains(BLIND) && l.contains(MELT), l);
        }
        assertTrue(of(e.get(0), "\"FAR\"").contains("effects []"), e.get(0));
        assertFalse(e.get(0).contains("jcraft:d4c"), e.get(0));
        assertFalse(of(e.get(0), "\"AIR\"").contains("pos 2.5 64.0 0.5"), e.get(0)); // held in the air
        // Both the exact-pattern count of display entities and the count of wall blocks must be
        // 169.
        assertEquals(169, count(e.get(0), "block_display \"Block Display\" pos"), e.get(0));
        assertEquals(169, count(e.get(0), "block myjcaddon:unlimited_void_wall"), e.get(0));
        String r = out(o, "renders").get(0);
        assertTrue(r.contains("particle myjcaddon:unlimited_void_hole "), r);
        // the mod's particle lives 24+ ticks: with 9 spawned every 4 ticks, far more stay alive than plain ones
        assertTrue(Integer.parseInt(of(r, "particle myjcaddon:unlimited_void ").split(" ")[2]) >= 40, r);
        // After 190 more ticks (383 after the press) the wall is gone and the caster carries
        // stw_meltdown; pressing again then gives the cooldown message.
        assertFalse(e.get(1).contains("block_display"), e.get(1));
        assertTrue(of(e.get(1), "\"Player\"").contains("myjcaddon:stw_meltdown"), e.get(1));
        assertTrue(o.contains("[Player] actionbar: 领域冷却中：还需 "), o);
    }

    @Test void cancelMeltdownFreezeOffAndDiscRefused() throws Exception {
        // Cast time 20 ticks, duration 100, cooldown 30 and movement freeze off: AIR, spawned at y
        // 68 right after 20 ticks, drops to y 64 but still gets brain_melt.
        config("wonderofu_config.json", "{\"universeVoidCooldown\":30,\"universeVoidCastTicks\":20,"
                + "\"universeVoidDuration\":100,\"voidFreezeMovement\":false}");
        config("wonderofu_guide_config.json", "{\"frostTravelerLevel\":0,\"wonderOfULevel\":2}");
        String o = Host.run(dir, STW, "join Bob", "/guide xp Bob 100", "as Bob tp 0.5 64 4.5", "sneak on",
                "press ULTIMATE", "tick 20", "spawn minecraft:zombie 2.5 68 0.5 AIR", "tick 10", "as Bob use",
                "as Bob stand jcraft:d4c", "tick 1", "entities", "press ULTIMATE", "tick 1", "entities",
                "press ULTIMATE", "tick 100", "as Bob use", "status Bob");
        // use holds both "as Bob use" outputs. The first, during the domain, must fail; the
        // second, 100 ticks after the last press, must succeed and leave Bob with wonder_of_u.
        List<String> e = out(o, "entities"), use = out(o, "as Bob use");
        String air = of(e.get(0), "\"AIR\"");
        assertTrue(air.contains("pos 2.5 64.0 0.5") && air.contains(MELT), air);
        assertTrue(use.get(0).contains("use: FAIL"), use.get(0));
        assertFalse(e.get(0).contains("jcraft:d4c"), e.get(0));
        assertTrue(e.get(0).contains("block_display"), e.get(0));
        assertTrue(o.contains("[Player] actionbar: 领域已解除。"), o);
        // Pressing ULTIMATE during the domain ends it: one tick later no displays remain, and the
        // meltdown refuses the next press.
        assertFalse(e.get(1).contains("block_display"), e.get(1));
        assertTrue(of(e.get(1), "\"Player\"").contains("myjcaddon:stw_meltdown"), e.get(1));
        assertTrue(o.contains("[Player] actionbar: 脑过载中，无法展开领域！"), o);
        assertTrue(use.get(1).contains("use: SUCCESS"), use.get(1));
        assertTrue(out(o, "status Bob").get(0).contains("stand=myjcaddon:wonder_of_u"), o);
    }

    @Test void casterLeavingEndsTheDomain() throws Exception {
        String o = Host.run(dir, "join Bob", "as Bob " + STW, "as Bob sneak on", "as Bob press ULTIMATE", "tick 30", "entities",
                "leave Bob", "tick 1", "entities");
        List<String> e = out(o, "entities");
        // Here any line containing block_display is counted, 30 after 30 ticks; the wall is gone
        // one tick after the caster leaves.
        assertEquals(30, count(e.get(0), "block_display"), e.get(0));
        assertFalse(e.get(1).contains("block_display"), e.get(1));
    }

    @Test void disabledInConfigLeavesJCraftUltimate() throws Exception {
        config("wonderofu_config.json", "{\"universeVoidEnabled\":false}");
        String o = Host.run(dir, STW, "sneak on", "press ULTIMATE", "tick 30", "status", "entities");
        // With universeVoidEnabled false, the press falls through to JCraft's own ultimate, whose
        // time_stop sound must play.
        assertFalse(o.contains("领域") || o.contains("domain_expansion") || o.contains("block_display"), o);
        assertTrue(o.contains("sound jcraft:time_stop"), o);
    }
}
