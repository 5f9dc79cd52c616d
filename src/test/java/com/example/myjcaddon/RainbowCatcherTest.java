/*
 * Exercises the Rainbow Catcher end to end through the launcher. The mask item summons it, and a
 * disc from the guide screen equips the mask. Rain or standing water fills its water store, each
 * move key acts on spawned zombies, and Doom makes survival depend on a kill. Most assertions cut
 * the log at a script command with after and look for actionbar, entity or status lines. A pixel
 * compare of two screenshots covers the HUD gauge.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Rainbow Catcher: mask, disc (from the guide store), water (rain via /weather), moves, Doom. */
class RainbowCatcherTest {
    /**
     * Actionbar text that the tests use as the water probe: its presence or absence after a move
     * press shows whether water was lacking.
     */
    private static final String NO_WATER = "actionbar: 水量不足！";
    /**
     * Cuts from the first '> marker' prompt; a marker that never occurs gives indexOf -1 and
     * substring throws, which fails the test.
     */
    private static String after(String out, String marker) { return out.substring(out.indexOf("> " + marker)); }

    @Test
    void maskSummonsTheCatcher(@TempDir Path dir) throws Exception {
        // The first SPECIAL1 comes with no water; the setblock puts water in the player's block at
        // 0 64 0, and 20 ticks pass before the second press.
        String out = Host.run(dir, "give myjcaddon:jcraft_rainbow_catcher_mask", "use", "tick 2", "entities", "renders",
                "press SPECIAL1", "tick 10", "/setblock 0 64 0 water", "tick 20", "press SPECIAL1", "tick 10", "stop");
        assertTrue(out.contains("myjcaddon:jcraft_rainbow_catcher \"彩虹捕手\""), out);
        assertTrue(out.contains("| model=myjcaddon:geo/jcraft_rainbow_catcher_mask.geo.json"), out); // its armor renderer draws it
        // after(out, "press") starts at the first press, so this finds the refusal of the first
        // SPECIAL1.
        assertTrue(after(out, "press").contains("[Player] " + NO_WATER), out);
        assertFalse(after(out, "/setblock").contains(NO_WATER), out); // standing in water refilled it
    }

    @Test
    void storeDiscEquipsMaskAndTakingItOffClearsAll(@TempDir Path dir) throws Exception {
        // Sets 5 guide credits and opens the manual's screen from the offhand, takes the disc with
        // two clicks, and then uses it while wearing a dead bush on the head and holding Cream.
        String out = Host.run(dir, "give minecraft:dead_bush head", "/guide credits Player 5",
                "give myjcaddon:luck_calamity_manual offhand", "use offhand", "tick 2", "click 234 17", "tick 1",
                "click 100 108", "tick 2", "close", "stand jcraft:cream", "status", "use", "tick 2", "status",
                "/weather rain", "tick 100", "/weather clear", "give minecraft:dead_bush head", "tick 2", "status", "entities",
                "give myjcaddon:jcraft_rainbow_catcher_mask", "use", "tick 2", "press SPECIAL1", "tick 10", "stop");
        assertTrue(after(out, "close").contains("main=jcraft:stand_disc x1"), out);
        // '> use\n' matches only a bare use, not 'use offhand', so this slice starts at the disc
        // use; the dead bush has moved from the head into the inventory.
        String used = after(out, "use\n");
        assertTrue(used.contains("[Player] actionbar: 你戴上了彩虹捕手面具。") && used.contains("head=myjcaddon:jcraft_rainbow_catcher_mask")
                && used.contains("inventory: [minecraft:dead_bush x1]") && used.contains("stand=myjcaddon:jcraft_rainbow_catcher"), out);
        // The first dead bush give is followed by '> /guide', so only the second one, which takes
        // the mask off, matches this marker.
        String off = after(out, "give minecraft:dead_bush head\n> tick 2");
        assertTrue(off.contains("head=minecraft:dead_bush") && off.contains("stand=none"), out);
        // No entity bearing the catcher's name may appear between taking the mask off and the next
        // mask give.
        assertFalse(off.substring(0, off.indexOf("> give myjcaddon")).contains("彩虹捕手\""), out);
        assertTrue(after(out, "press SPECIAL1").contains(NO_WATER), out); // its 40 water were cleared
    }

    @Test
    void waterAndEachMove(@TempDir Path dir) throws Exception {
        // Screenshots are taken before the rain and after 250 rain ticks. Zed stands at z 3.5 for
        // the HEAVY and the LIGHT, and the trap moves happen at z 20.5.
        String out = Host.run(dir, "give myjcaddon:jcraft_rainbow_catcher_mask", "use", "tick 2", "shot empty.png",
                "/weather rain", "tick 250", "shot full.png", "spawn minecraft:zombie 0.5 64 3.5 Zed",
                "press HEAVY", "tick 20", "entities", "press LIGHT", "tick 5", "entities", "tick 10", "entities",
                "press SPECIAL3", "tick 40", "press HEAVY", "tick 160",
                "tp 0.5 64 20.5", "press SPECIAL1", "tick 45", "press SPECIAL1", "tick 45", "press SPECIAL1", "tick 45",
                "spawn minecraft:zombie 0.5 64 20.5 Trapped", "tick 2", "entities", "sneak on", "press SPECIAL1",
                "tick 45", "sneak off", "hurt 4 by Trapped", "tick 10", "hurt 4 by Trapped", "press SPECIAL2", "tick 20",
                "entities", "press UTILITY", "tick 12", "status", "press ULTIMATE", "tick 60", "/weather clear",
                "tick 200", "stop");
        assertTrue(out.contains("packet myjcaddon:rainbow-water -> Player"), out);
        // Compares one pixel at 386,343 of the two shots; only a change is required, not any
        // particular colour.
        assertNotEquals(ImageIO.read(dir.resolve("empty.png").toFile()).getRGB(386, 343),
                ImageIO.read(dir.resolve("full.png").toFile()).getRGB(386, 343)); // the HUD gauge filled up
        // The HEAVY moves Zed from z 3.5 to 4.2 and from 20 to 14.1 health; after the LIGHT's shot
        // it is at z 8.9 with 9.2.
        assertTrue(after(out, "press HEAVY").contains("\"Zed\" pos 0.5 64.0 4.2 health 14.1/20.0 effects [minecraft:slowness"), out);
        assertTrue(after(out, "press LIGHT").contains("myjcaddon:rainbow_water_projectile"), out);
        assertTrue(after(out, "tick 10").contains("\"Zed\" pos 0.5 64.9 8.9 health 9.2/20.0"), out); // hit by the shot, pushed away
        // The marker joins a HEAVY with the tick 160 after it, which picks the HEAVY pressed after
        // SPECIAL3 and not the first one.
        assertTrue(after(out, "press HEAVY\n> tick 160").contains("actionbar: 雾隐中只能使用雨弹。"), out);
        // Three SPECIAL1 presses and a sneaking fourth at z 20.5 must produce this message
        // somewhere in the log.
        assertTrue(out.contains("actionbar: 陷阱数量已达上限！"), out);
        assertTrue(after(out, "spawn minecraft:zombie 0.5 64 20.5").contains("minecraft:blindness"), out);
        // The first hurt 4 by Trapped is stopped, and the second one, 10 ticks later, lands: 20 →
        // 16.
        assertTrue(out.contains("hurt: no damage, health 20.0/20.0") && out.contains("hurt: hit, health 16.0/20.0"), out);
        String vortex = after(out, "press SPECIAL2"); // the shield hurt the attacker; the vortex is shown
        assertTrue(vortex.contains("\"Trapped\" pos") && vortex.contains("12.1/20.0"), out);
        // The backreferences require the vortex block's centre x and z to equal the pos x and z on
        // the same line.
        assertTrue(vortex.matches("(?s).*pos (\\S+) \\S+ (\\S+) block myjcaddon:rainbow_vortex centre \\1 \\S+ \\2\n.*"), out); // spins in place
        assertTrue(after(out, "press UTILITY").contains("minecraft:slow_falling"), out);
        assertTrue(after(out, "/weather clear").contains("actionbar: 水量耗尽，彩虹雨停了。"), out);
        // The no-water message never appears in this run, so every move press found enough water.
        assertFalse(out.contains(NO_WATER), out);
    }

    @Test
    void doomNeedsWaterAndEndsByKillOrDeath(@TempDir Path dir) throws Exception {
        // Player and Sam both wear masks and are hurt to 1 health before the rain. Sam's mask is
        // replaced by a dead bush after the ULTIMATE. Later Sam leaves and joins again.
        String out = Host.run(dir, "give myjcaddon:jcraft_rainbow_catcher_mask", "use", "join Sam",
                "as Sam tp 20.5 64 0.5", "as Sam give myjcaddon:jcraft_rainbow_catcher_mask", "as Sam use", "tick 2",
                "spawn minecraft:silverfish 0.5 64 3.5 Bug", "press HEAVY", "tick 20", "hurt 19", "as Sam hurt 19",
                "tick 5", "/weather rain", "tick 100", "press ULTIMATE", "as Sam give minecraft:dead_bush head", "tick 60",
                "press HEAVY", "tick 20", "press LIGHT", "tick 10", "tick 180", "status Sam", "leave Sam", "tick 1", "join Sam",
                "tick 40", "status Sam", "stop"); // Sam's Doom outlasts the mask's removal and a reconnect
        String doom = "actionbar: 厄运降临！15 秒内击杀一名敌人即可存活。";
        assertFalse(out.substring(0, out.indexOf("> /weather rain")).contains(doom), out);
        // Doom reaches both players, although only Player pressed ULTIMATE.
        assertTrue(out.contains("[Player] " + doom) && out.contains("[Sam] " + doom), out);
        String ult = after(out, "press ULTIMATE");
        assertTrue(ult.contains("[Player] actionbar: 厄运期间无法使用大招！") && ult.contains("[Player] actionbar: 你挺过了厄运！"), out);
        assertTrue(after(out, "press LIGHT").contains("[Player] actionbar: 替身暂时无法行动！"), out);
        assertTrue(after(out, "status Sam").contains("health 3.0/20.0"), out);
        // lastIndexOf selects Sam's status after the rejoin; 0.0 there means Doom still killed
        // him.
        assertTrue(out.substring(out.lastIndexOf("> status Sam")).contains("health 0.0/20.0"), out);
        assertFalse(out.contains("Player died") || out.contains("Player fell"), out);
    }
}
