package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FrostTravelerTest {
    @TempDir Path dir;
    /**
     * P is the start of the player's line in renders output, followed by the model class it is
     * drawn with.
     */
    static final String SPRAY = "give myjcaddon:frost_traveler_spray", P = "#1 minecraft:player class_1007 model=";

    static void has(String out, String... parts) {
        for (String p : parts) assertTrue(out.contains(p), p + " in:\n" + out);
    }

    /** The first line starting with START after the first `> MARK` line. */
    static String after(String out, String mark, String start) {
        // (?m) anchors START to the beginning of any line.
        Matcher m = Pattern.compile("(?m)^" + Pattern.quote(start) + ".*$").matcher(out);
        // If MARK is missing, indexOf gives -1 and find throws rather than failing the assertion.
        assertTrue(m.find(out.indexOf("> " + mark + "\n")), start + " after " + mark + " in:\n" + out);
        return m.group();
    }

    /** Pink (filled) pixels across the mist gauge of a shot (71 GUI pixels above the bottom, scale 2). */
    int gauge(String png) throws Exception {
        BufferedImage img = ImageIO.read(dir.resolve(png).toFile());
        int n = 0;
        // Shifting by 16 and masking with 0xFF takes the red channel. Any pixel in this row with
        // red over 200 counts, so the row must only cross the gauge.
        for (int x = 0; x < img.getWidth(); x++) if ((img.getRGB(x, img.getHeight() - 140) >> 16 & 0xFF) > 200) n++;
        return n;
    }

    @Test
    void sprayLendsAndRecallsTheFrostTraveler() throws Exception {
        // tick 21 lets the stand appear before the listing. The second use recalls it.
        String out = Host.run(dir, SPRAY, "use", "tick 21", "entities", "renders", "use", "tick", "entities", "status", "stop");
        has(out, "| model=myjcaddon:geo/item/frost_traveler_spray.geo.json"); // its item renderer draws it in hand
        has(out, "[Player] actionbar: 你借来了护霜旅行者的力量。", "[Player] actionbar: 护霜旅行者已收回。");
        assertTrue(after(out, "tick 21", "#3 ").contains("myjcaddon:frost_traveler"), out);
        assertFalse(out.substring(out.lastIndexOf("> entities")).contains("frost_traveler \""), out);
        // The spray is not used up by lending or recalling.
        assertTrue(out.contains("  hands: main=myjcaddon:frost_traveler_spray x1 off=empty\n  inventory: []"), out); // the one spray, kept
    }

    @Test
    void sprayRefusesOtherOwnersAndOtherStands() throws Exception {
        // The offhand detach drops the spray near Bob, who then holds someone else's. Later the
        // Player already has a stand when trying the spray.
        String out = Host.run(dir, SPRAY + " offhand", "use offhand", "join Bob", "/remain detach offhand",
                "tp 20 64 20", "as Bob tp 0.5 64 4", "tick 45", "as Bob use", "stand myjcaddon:wonder_of_u", SPRAY, "use");
        has(out, "[Bob] actionbar: 这不是你的喷雾。", "[Player] actionbar: 已有替身在场，无法使用喷雾。");
    }

    @Test
    void meatMistFillsSpendsAndDrivesEachMove() throws Exception {
        // hurt 10 leaves the player at 10/20 with no mist yet. The silverfish is killed by the
        // first barrage.
        String out = Host.run(dir, SPRAY, "use", "tick", "spawn minecraft:silverfish 0.5 64 2 S", "hurt 10", "tick 20",
                "sneak on", "press HEAVY", "tick 20", "status", "sneak off", "shot empty.png",
                "press BARRAGE", "tick 45", "shot kill.png", "press ULTIMATE", "tick 620", "shot full.png",
                "spawn minecraft:zombie 0.5 64 2.5 Z", "press BARRAGE", "tick 45", "entities",
                "tp 0.5 64 3.9", "press HEAVY", "tick 20", "entities", "press SPECIAL2", "tick 25", "entities",
                "press SPECIAL3", "tick 12", "entities", "tick 50", "sneak on", "press HEAVY", "tick 20", "sneak off",
                "status", "press UTILITY", "tick 20", "entities", "tick 100", "tp 0.5 80 0.5", "press UTILITY",
                "tick 40", "tp 0.5 70 0.5", "tick 1", "status", "stand none", "tick", "status");
        // no mist: the heal costs and heals nothing; a kill fills the gauge, the 600-tick ultimate fills it more
        assertTrue(after(out, "press HEAVY", "status").contains("health 10.0/20.0"), out);
        assertFalse(out.contains("\"S\""), out);
        // The empty shot is taken before any kill.
        assertEquals(0, gauge("empty.png"));
        // Over 60 filled pixels after the 600-tick ultimate.
        assertTrue(gauge("kill.png") > 0 && gauge("full.png") > 60, gauge("kill.png") + " " + gauge("full.png"));
        has(out, "packet myjcaddon:meat-mist -> Player", "packet myjcaddon:mist-seal -> Player",
                "[Player] actionbar: 肉雾风暴结束了。");
        // barrage: slowness and 6 stacks; heavy heals the zombie hit by 8 and costs the user 3
        assertTrue(after(out, "tick 45", "#7 ").matches(".*health 9\\.0/20\\.0.*slowness.*meat_mist amp=5.*"), out);
        // The zombie goes from 9 to 17, and the user from 10 to 7.
        assertTrue(after(out, "tp 0.5 64 3.9", "#7 ").contains("health 17.0/20.0"), out);
        assertTrue(after(out, "tp 0.5 64 3.9", "#1 ").contains("health 7.0/20.0"), out);
        // special2 turns the stacks into damage; special3 hurts, stuns and stacks around
        assertTrue(after(out, "press SPECIAL2", "#7 ").endsWith("health 5.2/20.0 effects []"), out);
        // The zombie goes from 5.2 to 1.3, with 3 stacks left.
        assertTrue(after(out, "press SPECIAL3", "#7 ").matches(".*health 1\\.3/20\\.0.*dazed.*meat_mist amp=2.*"), out);
        // crouching heavy heals the user (3 - 2 + 10); utility drains on the ground, is mist form in the air
        assertTrue(after(out, "sneak off", "status").contains("health 11.0/20.0"), out);
        assertTrue(after(out, "press UTILITY", "#7 ").contains("health 0.0/20.0"), out);
        assertTrue(after(out, "tick 1", "status").contains("flying true"), out);
        assertTrue(after(out, "stand none", "status").contains("flying false"), out); // the stand gone, so is the flight
    }

    @Test
    void mistSealPosesTheArmsAndHead() throws Exception {
        // tick 20 falls inside the 24-tick seal. The second look, 40 ticks later, is after it
        // ends.
        String out = Host.run(dir, SPRAY, "use", "tick", "tp 0.5 80 0.5", "press UTILITY", "tick 20", "renders", "tick 40", "renders");
        // in the air, utility starts the mist form: during its 24-tick seal the right arm is raised, the left across the chest,
        // the hat stays on the tilted head
        assertTrue(after(out, "tick 20", "  pose").matches("  pose head (\\S+ \\S+ \\S+) right_arm -2\\.9 .* left_arm -1\\.25 .* hat \\1"), out);
        assertEquals("  pose head 0.0 0.0 0.0 right_arm 0.0 0.0 0.0 left_arm 0.0 0.0 0.0 hat 0.0 0.0 0.0", after(out, "tick 40", "  pose"));
    }

    @Test
    void disguisesLookFeelAndActLikeTheMob() throws Exception {
        // The 620-tick ultimate fills the gauge that the disguises spend.
        String out = Host.run(dir, SPRAY, "use", "tick", "press ULTIMATE", "tick 620",
                "spawn minecraft:zombie 0.5 64 1.5 Z", "press SPECIAL1", "tick 20", "renders", "hurt 4 by Z", "tick 90",
                "tp 0.5 64 0.5", "sneak on", "press SPECIAL1", "tick 20", "sneak off", "entities",
                "spawn minecraft:enderman 0.5 64 0 E", "tick 100", "press SPECIAL1", "tick 20", "renders", "use",
                "hurt 4", "status", "spawn minecraft:creeper 0.5 64 9 C", "tick 100", "press SPECIAL1", "tick 20",
                "use", "tick", "renders");
        // as the nearest zombie: drawn as one, melee halved (20 - 1 cost - 4/2); crouching: a decoy hides the target
        has(out, "packet myjcaddon:set-disguise -> Player", P + "class_623 texture=minecraft:textures/entity/zombie/zombie.png",
                "hurt: hit, health 17.0/20.0", "myjcaddon:mimic \"Player\"");
        assertTrue(after(out, "sneak off", "#5 ").contains("invisibility"), out);
        // enderman: drawn as one, full damage, use blinks 8 blocks; creeper: use explodes and ends the disguise
        has(out, P + "class_566 texture=minecraft:textures/entity/enderman/enderman.png", "hurt: hit, health 12.0/20.0",
                "sound minecraft:entity.generic.explode at 0.5 64.0 8.5", "[Player] actionbar: 伪装被识破了！");
        // The blink moved the player from z 0.5 to 8.5, which is 8 blocks.
        assertTrue(after(out, "hurt 4", "status").contains("pos 0.5 64.0 8.5"), out);
        // The last render comes after the creeper explosion ended the disguise.
        assertTrue(out.substring(out.lastIndexOf("> renders")).contains(P + "class_591"), out);
    }

    @Test
    void disguiseBonusesEndWithItAndTheBlinkStopsAtWalls() throws Exception {
        String out = Host.run(dir, SPRAY, "use", "tick", "press ULTIMATE", "tick 620", "spawn minecraft:piglin 0.5 64 2 P",
                "press SPECIAL1", "tick 20", "status", "tp 20.5 64 20.5", "spawn minecraft:enderman 20.5 64 19 E", "tick 100",
                "press SPECIAL1", "tick 20", "/setblock 20 65 22 stone", "use", "status");
        // a piglin gives Speed II, the enderman disguise that replaces it takes it; the blink stops short of the wall ahead
        assertTrue(after(out, "tick 20", "  effects").contains("minecraft:speed"), out);
        // Replacing the piglin disguise removed its Speed.
        assertEquals("  effects: []", after(out, "/setblock 20 65 22 stone", "  effects"));
        // The blink stops at z 21.0 instead of travelling 8 blocks.
        assertTrue(after(out, "/setblock 20 65 22 stone", "status").contains("pos 20.5 64.0 21.0"), out);
    }
}
