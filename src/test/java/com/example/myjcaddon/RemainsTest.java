/*
 * Covers the saint remains. A sneaking use or useon equips a part, equipped parts float beside the
 * holder as armor stands, and each part changes health, speed, effects or damage; /remain detach
 * removes parts. Later tests check what the holder's death does to equipped parts, drops from mobs
 * that have a stand, and a trip to another world and back through D4C's counter. The last test
 * covers evolution into the Love Train once all nine parts meet D4C. Most checks count substrings
 * in the slice of output after an entities or status command.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RemainsTest {
    /**
     * Item id prefix; a part id is R plus the part's name, for example R + "torso".
     */
    private static final String R = "myjcaddon:saint_";

    /**
     * Unlike the other tests' helpers, this one takes the last occurrence and uses the marker as
     * given, with no '> ' added.
     */
    private static String after(String out, String marker) { return out.substring(out.lastIndexOf(marker)); }

    /**
     * Counts non-overlapping occurrences: the -1 limit keeps trailing empty pieces, so 'x a x'
     * split on 'x' gives three pieces and a count of 2.
     */
    private static long count(String out, String s) { return out.split(Pattern.quote(s), -1).length - 1; }

    @Test
    void sneakUseEquipsTorsoAndHead(@TempDir Path dir) throws Exception {
        // give torso 2 puts two in the hand, and three detaches take off the torso, then the head,
        // and then find nothing left.
        String out = Host.run(dir, "sneak on", "give " + R + "torso 2", "use", "use", "status", "tick 1", "status", "entities",
                "/remain detach", "/remain detach", "/remain detach", "stop");
        assertTrue(out.contains("main=myjcaddon:saint_torso x1"), out); // one used, the second use does nothing
        // Max health rises to 30 while current health stays at 20.
        assertTrue(out.contains("health 20.0/30.0"), out);
        // Two armor stands: the torso and the head that comes with it.
        assertEquals(2, count(after(out, "> entities"), "minecraft:armor_stand"), out);
        assertTrue(out.contains("已脱离: 圣人遗体·躯干"), out);
        assertTrue(out.contains("已脱离: 圣人遗体·头部"), out);
        assertTrue(out.contains("没有装备的遗体"), out);
    }

    @Test
    void useOnAndTickEffects(@TempDir Path dir) throws Exception {
        // The first spine use is made without sneak. After sneak on, useon at the block under the
        // player equips the spine, and the heart, eyes and left leg follow.
        String out = Host.run(dir, "join Bob", "give " + R + "spine", "use", "sneak on", "useon 0 63 0",
                "give " + R + "heart", "use", "give " + R + "eyes", "use", "give " + R + "left_leg", "useon 0 63 0",
                "tick 40", "status", "status Bob", "entities", "/remain detach left_leg", "stop");
        assertTrue(out.contains("use: PASS"), out); // not sneaking: nothing equipped
        // Each slice starts at the last such status line, so me runs on into Bob's output and is
        // cut at 'status Bob' wherever only the player's lines matter.
        String me = after(out, "status Player"), bob = after(out, "status Bob");
        assertTrue(me.startsWith("status Player: health") && me.contains("/30.0"), me); // spine +10
        assertTrue(me.contains("hands: main=empty"), me);
        assertTrue(me.contains("minecraft:regeneration amp=1") && !me.substring(0, me.indexOf("status Bob")).contains("glowing"), me);
        assertTrue(bob.contains("minecraft:glowing"), bob);
        // 0.10 × 1.25 = 0.125, shown as 0.13.
        assertTrue(me.contains("speed: 0.13"), me); // left leg +25%
        assertEquals(5, count(after(out, "> entities"), "minecraft:armor_stand"), out); // spine heart eyes leg + head
        assertTrue(out.contains("已脱离: 圣人遗体·左腿"), out);
    }

    @Test
    void damageRules(@TempDir Path dir) throws Exception {
        // A fall hurt 4 while wearing the right leg leaves 18. Bob is attacked once with no stand,
        // and twice more after D4C is set, the first of these 20 ticks after the first attack.
        String out = Host.run(dir, "join Bob", "sneak on", "give " + R + "right_leg", "use", "tick 1", "hurt 4 fall",
                "give " + R + "left_arm", "use", "give " + R + "right_arm", "use", "tick 1",
                "attack Bob", "status Bob", "tick 20", "stand jcraft:d4c", "attack Bob", "status Bob", "attack Bob", "status Bob", "stop");
        assertTrue(out.contains("health 18.0/20.0"), out); // right leg halves fall damage
        assertTrue(out.contains("status Bob: health 19.0/20.0"), out); // no stand: arms do nothing
        assertTrue(out.contains("status Bob: health 16.3/20.0"), out); // stand out: 1 + 1.5 + 25%
        // lastIndexOf gives the status after the second D4C attack, and it still reads 16.3.
        assertTrue(after(out, "status Bob").startsWith("status Bob: health 16.3/20.0"), out); // again inside Bob's frames: nothing
    }

    @Test
    void deathPassesOrDropsRemains(@TempDir Path dir) throws Exception {
        // Bob already wears the torso and head. The player wears the torso and heart and is killed
        // by Bob. Carol, wearing the eyes, is then killed by a zombie at 10 64 10.
        String out = Host.run(dir, "join Bob", "join Carol", "as Bob sneak on", "as Bob give " + R + "torso", "as Bob use",
                "sneak on", "give " + R + "torso", "use", "give " + R + "heart", "use", "tick 1", "hurt 100 by Bob",
                "entities", "tick 1", "status Bob",
                "as Carol sneak on", "as Carol give " + R + "eyes", "as Carol use", "as Carol tp 10 64 10",
                "spawn minecraft:zombie 10 64 10 Z", "tick 1", "as Carol hurt 100 by Z", "tick 1", "entities", "stop");
        // Slice from the first entities command to the next tick command: the items dropped by the
        // player's death.
        String first = out.substring(out.indexOf("> entities"), out.indexOf("> tick", out.indexOf("> entities")));
        assertTrue(first.contains("\"圣人遗体·躯干\"") && first.contains("\"圣人遗体·头部\""), first); // Bob had them
        assertFalse(first.contains("\"圣人遗体·心脏\""), first);
        assertTrue(after(out, "status Bob").contains("minecraft:regeneration"), out); // the heart passed to Bob
        // Carol's eyes drop as an item near x 10, where she died.
        assertTrue(after(out, "> entities").matches("(?s).*\"圣人遗体·眼睛\" pos 10\\.\\d.*"), out);
    }

    @Test
    void mobsWithAStandDropRemains(@TempDir Path dir) throws Exception {
        // 200 silverfish (8 health) in front of the player's D4C, first without, then with a stand; two jabs (4 each) kill
        // them, and the player steps away from the drops. P(no drop of 200 at 5%) = 3.5e-5
        List<String> s = new ArrayList<>(List.of("stand jcraft:d4c"));
        for (int group = 0; group < 2; group++) {
            for (int i = 0; i < 200; i++) {
                s.add("spawn minecraft:silverfish 0.5 64 2.5" + (group == 1 ? " M" + i : ""));
                if (group == 1) s.add("stand jcraft:d4c 0 M" + i);
            }
            // Two LIGHT presses per group, then the player waits 30 ticks at 10 64 10 before
            // listing entities and returns to the start.
            s.addAll(List.of("press LIGHT", "tick 20", "press LIGHT", "tick 5", "tp 10 64 10", "tick 30", "entities", "tp 0.5 64 0.5"));
        }
        String out = Host.run(dir, s.toArray(String[]::new));
        int a = out.indexOf("> entities"), b = out.lastIndexOf("> entities");
        // Each slice ends at the next prompt, so it holds only that entities listing.
        String none = out.substring(a, out.indexOf("\n> ", a)), some = out.substring(b, out.indexOf("\n> ", b));
        assertFalse(none.contains("silverfish") || none.contains("minecraft:item"), none);
        assertFalse(some.contains("silverfish"), some);
        Matcher m = Pattern.compile("minecraft:item \"圣人遗体·(左臂|右臂|左腿|右腿|躯干|眼睛|心脏|脊椎)\"").matcher(some);
        int drops = 0;
        while (m.find()) drops++;
        // At least one item must have dropped, and every item must be one of the eight named
        // parts.
        assertTrue(drops > 0 && drops == count(some, "minecraft:item"), some); // only the eight droppable parts, not the head
    }

    @Test
    void floatingRemainsFollowTheHolderToAnotherWorldAndGoWhenAllLeave(@TempDir Path dir) throws Exception {
        // Copies the datapacks folder into dir/world/datapacks before the launch.
        Path world = Files.createDirectories(dir.resolve("world")); // the README's datapack: D4C's dimensional counter
        try (Stream<Path> files = Files.walk(Path.of("datapacks"))) {
            // Files.walk lists each folder before its contents, and copying a folder creates an
            // empty one, so each target folder exists before its files are copied.
            for (Path f : files.toList()) Files.copy(f, world.resolve(f.toString()));
        }
        // Bob's attack during D4C's SPECIAL1 sends the player to jcraft:au. The four entities
        // listings come right after that, after 300 ticks, after both players leave, and after the
        // player rejoins.
        String out = Host.run(dir, "sneak on", "give " + R + "torso", "use", "stand jcraft:d4c", "join Bob", "as Bob tp 0.5 64 2.5",
                "press SPECIAL1", "tick 6", "as Bob attack Player", "tick 2", "entities", "tick 300", "entities",
                "leave Bob", "leave Player", "tick 1", "entities", "join Player", "tick 1", "entities", "stop");
        // e[1] to e[4] are those four listings in script order.
        String[] e = out.split("> entities");
        assertEquals(2, count(e[1], "minecraft:armor_stand"), e[1]);
        assertEquals(2, e[1].lines().filter(l -> l.contains("armor_stand") && l.endsWith("world jcraft:au")).count(), e[1]);
        assertEquals(2, count(e[2], "minecraft:armor_stand"), e[2]); // back in the overworld, none left behind
        assertEquals(0, count(e[3], "minecraft:armor_stand"), e[3]);
        assertEquals(2, count(e[4], "minecraft:armor_stand"), e[4]);
    }

    @Test
    void evolutionAndLoveTrainDisc(@TempDir Path dir) throws Exception {
        // Equips the eight given parts while sneaking, which brings nine floating stands with the
        // head, before any D4C is set.
        String[] s = {"sneak on", "give " + R + "left_arm", "use", "give " + R + "right_arm", "use", "give " + R + "left_leg", "use",
                "give " + R + "right_leg", "use", "give " + R + "torso", "use", "give " + R + "eyes", "use",
                "give " + R + "heart", "use", "give " + R + "spine", "use", "tick 1", "entities",
                "stand jcraft:d4c", "give myjcaddon:jcraft_love_train_disc", "use", "tick 1", "status", "entities",
                "use", "status", "use", "status", "stop"};
        String out = Host.run(dir, s);
        String noStand = out.substring(out.indexOf("> entities"), out.indexOf("> stand"));
        assertEquals(9, count(noStand, "minecraft:armor_stand"), noStand); // all nine, no D4C: no evolution
        assertTrue(out.contains("> use\nuse: PASS"), out); // the disc without the Love Train
        // st[1] is the status after the disc use. st[2] and st[3] each run from a later status
        // through the next use's output, so the summon sound after st[2]'s stand=none comes from
        // the use that follows it.
        String[] st = out.split("> status");
        assertTrue(st[1].contains("stand=myjcaddon:jcraft_d4c_love_train"), st[1]);
        int e = out.lastIndexOf("> entities");
        String ents = out.substring(e, out.indexOf("> use", e));
        // The last listing, cut at the next use, must hold nine items and one Love Train entity.
        assertEquals(9, count(ents, "minecraft:item"), ents);
        assertEquals(1, count(ents, "myjcaddon:jcraft_d4c_love_train"), ents);
        assertTrue(st[2].contains("stand=none") && st[2].contains("sound myjcaddon:d4c_love_train_summon"), st[2]); // sealed, then back
        assertTrue(st[3].contains("stand=myjcaddon:jcraft_d4c_love_train"), st[3]);
    }
}
