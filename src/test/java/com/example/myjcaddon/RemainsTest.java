package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RemainsTest {
    private static final String R = "myjcaddon:saint_";

    private static String after(String out, String marker) { return out.substring(out.lastIndexOf(marker)); }

    private static long count(String out, String s) { return out.split(java.util.regex.Pattern.quote(s), -1).length - 1; }

    @Test
    void sneakUseEquipsTorsoAndHead(@TempDir Path dir) throws Exception {
        String out = Host.run(dir, "sneak on", "give " + R + "torso 2", "use", "use", "status", "tick 1", "status", "entities",
                "/remain detach", "/remain detach", "/remain detach", "stop");
        assertTrue(out.contains("main=myjcaddon:saint_torso x1"), out); // one used, the second use does nothing
        assertTrue(out.contains("health 20.0/30.0"), out);
        assertEquals(2, count(after(out, "> entities"), "minecraft:armor_stand"), out);
        assertTrue(out.contains("已脱离: 圣人遗体·躯干"), out);
        assertTrue(out.contains("已脱离: 圣人遗体·头部"), out);
        assertTrue(out.contains("没有装备的遗体"), out);
    }

    @Test
    void useOnAndTickEffects(@TempDir Path dir) throws Exception {
        String out = Host.run(dir, "join Bob", "give " + R + "spine", "use", "sneak on", "useon 0 63 0",
                "give " + R + "heart", "use", "give " + R + "eyes", "use", "give " + R + "left_leg", "useon 0 63 0",
                "tick 40", "status", "status Bob", "entities", "/remain detach left_leg", "stop");
        assertTrue(out.contains("use: PASS"), out); // not sneaking: nothing equipped
        String me = after(out, "status Player"), bob = after(out, "status Bob");
        assertTrue(me.startsWith("status Player: health") && me.contains("/30.0"), me); // spine +10
        assertTrue(me.contains("hands: main=empty"), me);
        assertTrue(me.contains("minecraft:regeneration amp=1") && !me.substring(0, me.indexOf("status Bob")).contains("glowing"), me);
        assertTrue(bob.contains("minecraft:glowing"), bob);
        assertTrue(me.contains("speed: 0.13"), me); // left leg +25%
        assertEquals(5, count(after(out, "> entities"), "minecraft:armor_stand"), out); // spine heart eyes leg + head
        assertTrue(out.contains("已脱离: 圣人遗体·左腿"), out);
    }

    @Test
    void damageRules(@TempDir Path dir) throws Exception {
        String out = Host.run(dir, "join Bob", "sneak on", "give " + R + "right_leg", "use", "tick 1", "hurt 4 fall",
                "give " + R + "left_arm", "use", "give " + R + "right_arm", "use", "tick 1",
                "attack Bob", "status Bob", "tick 20", "stand jcraft:d4c", "attack Bob", "status Bob", "stop");
        assertTrue(out.contains("health 18.0/20.0"), out); // right leg halves fall damage
        assertTrue(out.contains("status Bob: health 19.0/20.0"), out); // no stand: arms do nothing
        assertTrue(out.contains("status Bob: health 16.3/20.0"), out); // stand out: 1 + 1.5 + 25%
    }

    @Test
    void deathPassesOrDropsRemains(@TempDir Path dir) throws Exception {
        String out = Host.run(dir, "join Bob", "join Carol", "as Bob sneak on", "as Bob give " + R + "torso", "as Bob use",
                "sneak on", "give " + R + "torso", "use", "give " + R + "heart", "use", "tick 1", "hurt 100 by Bob",
                "entities", "tick 1", "status Bob",
                "as Carol sneak on", "as Carol give " + R + "eyes", "as Carol use", "as Carol tp 10 64 10",
                "spawn minecraft:zombie 10 64 10 Z", "tick 1", "as Carol hurt 100 by Z", "tick 1", "entities", "stop");
        String first = out.substring(out.indexOf("> entities"), out.indexOf("> tick", out.indexOf("> entities")));
        assertTrue(first.contains("\"圣人遗体·躯干\"") && first.contains("\"圣人遗体·头部\""), first); // Bob had them
        assertFalse(first.contains("\"圣人遗体·心脏\""), first);
        assertTrue(after(out, "status Bob").contains("minecraft:regeneration"), out); // the heart passed to Bob
        assertTrue(after(out, "> entities").matches("(?s).*\"圣人遗体·眼睛\" pos 10\\.\\d.*"), out);
    }

    @Test
    void evolutionAndLoveTrainDisc(@TempDir Path dir) throws Exception {
        String[] s = {"sneak on", "give " + R + "left_arm", "use", "give " + R + "right_arm", "use", "give " + R + "left_leg", "use",
                "give " + R + "right_leg", "use", "give " + R + "torso", "use", "give " + R + "eyes", "use",
                "give " + R + "heart", "use", "give " + R + "spine", "use", "tick 1", "entities",
                "stand jcraft:d4c", "give myjcaddon:jcraft_love_train_disc", "use", "tick 1", "status", "entities",
                "use", "status", "use", "status", "stop"};
        String out = Host.run(dir, s);
        String noStand = out.substring(out.indexOf("> entities"), out.indexOf("> stand"));
        assertEquals(9, count(noStand, "minecraft:armor_stand"), noStand); // all nine, no D4C: no evolution
        assertTrue(out.contains("> use\nuse: PASS"), out); // the disc without the Love Train
        String[] st = out.split("> status");
        assertTrue(st[1].contains("stand=myjcaddon:jcraft_d4c_love_train"), st[1]);
        int e = out.lastIndexOf("> entities");
        String ents = out.substring(e, out.indexOf("> use", e));
        assertEquals(9, count(ents, "minecraft:item"), ents);
        assertEquals(1, count(ents, "myjcaddon:jcraft_d4c_love_train"), ents);
        assertTrue(st[2].contains("stand=none") && st[2].contains("sound myjcaddon:d4c_love_train_summon"), st[2]); // sealed, then back
        assertTrue(st[3].contains("stand=myjcaddon:jcraft_d4c_love_train"), st[3]);
    }
}
