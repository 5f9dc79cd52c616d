/*
 * Tests the offhand relics and the villager relic rule through launcher scripts. Each relic goes
 * into the offhand, then ticks or damage are applied and status, entities or chat lines are
 * checked. /remain detach takes the relic off before the next one. Heals, reflections and
 * multipliers are read as exact health values, so the order of hurt, tick and status commands in a
 * script decides which line holds each number.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RelicsTest {
    /**
     * JUnit injects a new folder for each test method, so scripts and logs of different tests
     * never share files.
     */
    @TempDir Path dir;

    /**
     * Needs the whole command line: 'tick' finds '> tick\n' but not '> tick 40\n', and only the
     * first occurrence counts.
     */
    private static String after(String out, String line) { return out.substring(out.indexOf("> " + line + "\n")); }

    @Test
    void offhandRelicGivesEffectsUntilDetached() throws Exception {
        String out = Host.run(dir, "give myjcaddon:rain_sister_feet offhand", "tick", "status", "tick 90", "status",
                "/remain detach", "tick 100", "status", "stop");
        // After one tick both effects show their full 100-tick duration.
        assertTrue(out.contains("effects: [minecraft:nausea amp=0 dur=100, minecraft:resistance amp=0 dur=100]"), out);
        assertTrue(after(out, "tick 90").contains("minecraft:nausea amp=0 dur=91"), out); // refreshed while held
        assertTrue(out.contains("chat: §a已脱离: 雨姐的双脚"), out);
        // 100 ticks after the detach, both effects have run out without being renewed.
        assertTrue(after(out, "tick 100").contains("effects: []"), out);
    }

    @Test
    void haochenHandHealsTwiceTheRecentLossThenCoolsDown() throws Exception {
        // Health goes 20 → 16 → 13, and the use 5 ticks after the 3 was lost gives 19, so the 4
        // lost 30 ticks earlier is not counted.
        String out = Host.run(dir, "give myjcaddon:haochen_hand", "hurt 4", "tick 25", "hurt 3", "tick 5", "use", "status",
                "use", "tick 200", "use", "stop");
        assertTrue(out.contains("> use\nuse: SUCCESS\n> status\nstatus Player: health 19.0/20.0"), out); // 13 + 2*3
        assertTrue(out.contains("cooldowns: [myjcaddon:haochen_hand]\n"), out);
        assertTrue(out.contains("> use\nuse: PASS\n"), out); // inside the cooldown
        assertTrue(after(out, "tick 200").contains("use: SUCCESS"), out);
    }

    @Test
    void onlyAdultNitwitsWithEmptyHandsGetRelics() throws Exception {
        // Six adult nitwits, a farmer, a villager with no profession and a baby nitwit, all
        // spawned at one spot and left for 6000 ticks.
        String[] lines = {"spawn minecraft:villager 3 64 3 N1 nitwit", "spawn minecraft:villager 3 64 3 N2 nitwit",
                "spawn minecraft:villager 3 64 3 N3 nitwit", "spawn minecraft:villager 3 64 3 N4 nitwit",
                "spawn minecraft:villager 3 64 3 N5 nitwit", "spawn minecraft:villager 3 64 3 N6 nitwit",
                "spawn minecraft:villager 3 64 3 Farmer farmer", "spawn minecraft:villager 3 64 3 Jobless",
                "spawn minecraft:villager 3 64 3 Baby nitwit baby", "tick 6000", "entities", "stop"};
        String out = Host.run(dir, lines);
        // One relic on any of N1–N6 is enough; with (?s), the .* may cross lines between the name
        // and the main-hand item.
        assertTrue(out.matches("(?s).*\"N\\d\".*main myjcaddon:[a-z_]+ x1.*"), out);
        for (String other : new String[] {"Farmer", "Jobless", "Baby"})
            assertFalse(out.matches("(?s).*\"" + other + "\"[^\\n]*main .*"), out);
    }

    @Test
    void heldRelicsActOnTheHolderAndOthers() throws Exception {
        String out = Host.run(dir, "join Bob", "spawn minecraft:zombie 5 64 0.5 Z",
                "give myjcaddon:taffi_vocal_cords offhand", "tick 40", "status Bob", "/remain detach",
                "give myjcaddon:ma_guocheng_brain offhand", "tick 20", "status Bob", "status", "/remain detach",
                "give myjcaddon:nailong_corpse offhand", "tick", "status", "tick", "hurt 4", "tick", "status", "/remain detach",
                "give myjcaddon:six_seven_ears offhand", "tick 40", "entities", "/remain detach",
                "give myjcaddon:sun_xiaochuan_spine offhand", "tick", "status", "/remain detach", "stop");
        assertTrue(after(out, "tick 40").contains("status Bob: health 18.0/20.0"), out); // vocal cords
        String brain = after(out, "tick 20");
        assertTrue(brain.contains("effects: [minecraft:glowing amp=0 dur=60]"), out);
        assertTrue(brain.contains("status Player: health 19.0/20.0"), out);
        assertTrue(out.contains("minecraft:regeneration amp=3 dur=100"), out); // corpse
        // Captures the health right after hurt 4 and again one tick later; the second must be at
        // least 1 lower.
        java.util.regex.Matcher corpse = java.util.regex.Pattern.compile("hurt: hit, health ([\\d.]+)/20.0\n> tick\n> status\n"
                + "status Player: health ([\\d.]+)/").matcher(out);
        assertTrue(corpse.find() && Float.parseFloat(corpse.group(1)) - Float.parseFloat(corpse.group(2)) >= 1, out); // +50%
        String ears = after(out, "give myjcaddon:six_seven_ears offhand");
        // With the ears held, the zombie must glow and the holder must have blindness.
        assertTrue(ears.matches("(?s).*\"Z\"[^\\n]*minecraft:glowing.*"), out);
        assertTrue(ears.matches("(?s).*\"Player\"[^\\n]*minecraft:blindness.*"), out);
        assertTrue(out.contains("chat: §a已脱离: 六七的耳朵"), out);
        assertTrue(out.contains("minecraft:slowness amp=1 dur=100"), out); // spine
        assertTrue(out.contains("chat: §a已脱离: 孙笑川的脊椎"), out);
    }

    @Test
    void damageRulesOfHeartKobeStomachAndSpine() throws Exception {
        String out = Host.run(dir, "spawn minecraft:zombie 1.5 64 0.5 Z",
                "give myjcaddon:kobe_right_arm offhand", "attack Z", "attack Z", "status", "entities", "/remain detach", "tick 30",
                "give myjcaddon:zhang_xuefeng_heart offhand", "tick", "status", "attack Z", "attack Z", "entities", "/remain detach",
                "status", "tick 30",
                "give myjcaddon:liangzi_stomach offhand", "hurt 4 in_fire", "tick", "status", "tick 20", "hurt 4 arrow", "tick",
                "status", "/remain detach", "tick 20",
                "give myjcaddon:sun_xiaochuan_spine offhand", "hurt 4 by Z", "tick", "entities", "/remain detach",
                "give myjcaddon:zhang_xuefeng_heart offhand", "tick 600", "status", "tick", "status", "stop");
        // From the first '> attack Z' on: the holder loses 2 and is slowed, and Z ends at 18.1
        // after the two hits.
        String kobe = after(out, "attack Z");
        assertTrue(kobe.contains("health 18.0/20.0"), out); // the hitter takes 2
        assertTrue(kobe.contains("minecraft:slowness amp=3 dur=20"), out);
        assertTrue(kobe.contains("\"Z\" pos 1.5 64.0 0.5 health 18.1/20.0"), out); // 2x, the second hit inside Z's frames adds nothing
        String heart = after(out, "give myjcaddon:zhang_xuefeng_heart offhand");
        // Speed reads 0.30 with the heart held and 0.10 after the detach.
        assertTrue(heart.contains("speed: 0.30\n> attack Z"), out);
        assertTrue(heart.contains("health 15.3/20.0"), out); // 3x, once
        assertTrue(heart.contains("> status\nstatus Player: health 18.0/20.0 pos"), out);
        assertTrue(after(heart, "/remain detach").contains("speed: 0.10"), out);
        // Each hurt is followed by one tick before status, so a heal that arrives a tick later is
        // included in the checked value.
        assertTrue(after(out, "hurt 4 in_fire").contains("status Player: health 17.6/20.0"), out); // stomach heals 90%
        assertTrue(after(out, "hurt 4 arrow").contains("status Player: health 14.4/20.0"), out); // of fire only
        // The spine passes damage back to Z: from the 15.3 after the heart hits to 13.7.
        assertTrue(after(out, "hurt 4 by Z").matches("(?s).*\"Z\"[^\\n]*health 13\\.7/20.0.*"), out); // spine reflects
        String end = after(out, "tick 600");
        // Speed 0.30 shows the heart still held after 600 ticks, and on the next tick the holder
        // dies by magic.
        assertTrue(end.contains("speed: 0.30\n> tick\n[Player] chat: Player was killed by magic"), out);
    }

    @Test
    void corpseSkipsLossBeforeItsFirstTickAndTheHeartKillsThroughResistance() throws Exception {
        // The 4 damage comes before the corpse is in the offhand. The heart is then held for 590 +
        // 10 + 1 = 601 ticks, the same count as in the previous test. A crouching Love Train HEAVY
        // before the last ticks gives resistance amp 3.
        String out = Host.run(dir, "hurt 4", "give myjcaddon:nailong_corpse offhand", "tick", "status", "/remain detach",
                "stand myjcaddon:jcraft_d4c_love_train", "give myjcaddon:zhang_xuefeng_heart offhand", "tick 590", "sneak on",
                "press HEAVY", "tick 10", "status", "tick 1", "status", "stop");
        // Health is still 16 one tick after the corpse is given.
        assertTrue(out.contains("> status\nstatus Player: health 16.0/20.0"), out); // no +50% of the 4 taken before
        assertTrue(after(out, "tick 10").contains("effects: [minecraft:resistance amp=3"), out);
        assertTrue(after(out, "tick 1").contains("chat: Player was killed by magic"), out);
    }
}
