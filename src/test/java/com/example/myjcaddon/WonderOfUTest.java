/*
 * Runs Host scripts for the Wonder of U stand and checks the printed entity and status lines. The
 * tests cover the Calamity effect spread by the summoned stand and its range, and the light,
 * crouching, heavy and barrage hits with their cooldown. They also cover the counter move at
 * several Calamity levels and on a miss, the falling projectile, the car, bug and rain specials,
 * and free roam with piloting. Helpers pick output blocks by command, pick lines by entity name or
 * id, and read a z position back from a line.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WonderOfUTest {
    @TempDir Path dir;
    /**
     * Z is completed with "x y z NAME". C holds three commands joined by newlines, so C + "T5"
     * ends with "hurt 1 by T5", 12 ticks after SPECIAL1 is pressed.
     */
    static final String W = "stand myjcaddon:wonder_of_u", Z = "spawn minecraft:zombie ", C = "press SPECIAL1\ntick 12\nhurt 1 by ";

    static List<String> out(String all, String cmd) {
        return List.of(all.split("\n> ")).stream().filter(b -> b.startsWith(cmd + "\n")).toList();
    }

    static String of(String block, String who) {
        // A name without a colon is quoted, so of(block, "P") looks for "\"P\"" and cannot hit
        // another line that merely contains P; ids such as myjcaddon:car are searched as given.
        String k = who.contains(":") ? who : '"' + who + '"';
        return block.lines().filter(l -> l.contains(k)).findFirst().orElse("");
    }

    static void has(String block, String who, String... parts) {
        // Every part must be on the first line found for who, not just somewhere in the block.
        for (String p : parts) assertTrue(of(block, who).contains(p), block);
    }

    /**
     * Takes the third number after " pos ", so "pos 0.5 65.9 6.6 health ..." gives 6.6; a line
     * without " pos " throws.
     */
    static double z(String line) { return Double.parseDouble(line.split(" pos ")[1].split(" ")[2]); }

    /**
     * drive(2) gives "key key.forward\ntick 1\nkey key.forward\ntick 1"; strip drops the final
     * newline.
     */
    static String drive(int n) { return "key key.forward\ntick 1\n".repeat(n).strip(); }

    @Test void summonSpreadsCalamityAndLightHits() throws Exception {
        List<String> e = out(Host.run(dir, W, Z + "0.5 64 3 Z", "tick 21", "entities",
                "press LIGHT", "tick 6", "entities"), "entities");
        has(e.get(0), "Z", "myjcaddon:calamity amp=0");
        has(e.get(1), "Z", "health 15.1/20.0", "minecraft:slowness amp=0");
    }

    @Test void calamityAuraRangeCapOwnStripAndStandSwitch() throws Exception {
        // The default player first shows Calamity amp 0 while Bob holds the stand; after Bob
        // leaves, the player summons the stand and loses it.
        String o = Host.run(dir, "join Bob", "as Bob " + W, Z + "0.5 64 5 NEAR",
                Z + "0.5 64 20 FAR", "tick 21", "status", "leave Bob", W, "tick 6", "status",
                "tick 120", "entities", "stand jcraft:cream", "tick 20", "entities");
        List<String> s = out(o, "status"), e = out(o, "entities");
        assertTrue(s.get(0).contains("myjcaddon:calamity amp=0"), s.get(0));
        assertFalse(s.get(1).contains("calamity"), s.get(1)); // the user's own is stripped
        // The space after amp=4 keeps two-digit levels such as amp=40 from passing.
        has(e.get(0), "NEAR", "myjcaddon:calamity amp=4 ");
        assertFalse(of(e.get(0), "FAR").contains("calamity"), e.get(0));
        assertFalse(e.get(1).contains("calamity"), e.get(1));
    }

    @Test void meleeMovesAndCooldown() throws Exception {
        String o = Host.run(dir, W, Z + "0.5 64 3 L", "press LIGHT", "tick 6", "press LIGHT",
                "tick 8", "status", "entities", "tick 20", Z + "0.5 64 3 C", "sneak on", "press LIGHT",
                "tick 7", "entities", "tick 12", "tp 40.5 64 0.5", Z + "40.5 64 2 P", "press HEAVY",
                "tick 9", "entities", "sneak off", "tick 20", "press HEAVY", "tick 1", "status", "tick 179",
                Z + "40.5 64 4.5 H", "entities", "press HEAVY", "tick 9", "entities", "tick 20",
                "tp 80.5 64 0.5", Z + "80.5 64 3 B", "press BARRAGE", "tick 41", "entities");
        List<String> s = out(o, "status"), e = out(o, "entities");
        assertTrue(s.get(0).contains("move=LIGHT_FOLLOWUP"), s.get(0));
        // L was spawned at z 3 and ends at y 65.9, z 6.6.
        has(e.get(0), "L", "pos 0.5 65.9 6.6 health 10.2/20.0");
        has(e.get(1), "C", "minecraft:slowness amp=2", "jcraft:dazed");
        has(e.get(2), "P", "pos 40.5 64.0 1.5", "jcraft:knockdown");
        // One tick after the press, 170 ticks of HEAVY cooldown remain; the 179-tick wait outlasts
        // them, so the next HEAVY can hit H.
        assertTrue(s.get(1).contains("move=none cooldowns=[HEAVY:170]"), s.get(1));
        has(e.get(3), "P", "calamity amp=4 ");
        has(e.get(4), "P", "calamity amp=3 "); // taken from the nearest other
        has(e.get(4), "H", "health 16.1/20.0");
        has(e.get(5), "B", "health 11.6/20.0");
    }

    @Test void counterByCalamityLevelAndMiss() throws Exception {
        // T5 stays near the user for 100 ticks, T4 for 80, T3 for 60 and T2 for 40 before the user
        // moves to z -20; T0 is spawned at z 40, away from the rest.
        String o = Host.run(dir, W, Z + "-4 64 12 T5", "tick 20", Z + "-2 64 12 T4",
                "tick 20", Z + "0 64 12 T3", "tick 20", Z + "2 64 12 T2", "tick 40",
                Z + "0.5 64 40 T0", "tp 0.5 64 -20", "tick 20", C + "T5", "tick 260", C + "T4",
                "tick 260", C + "T3", "tick 260", C + "T2", "entities", "tick 260", C + "T0", "tick 3", "entities",
                "tick 260", "press SPECIAL1", "tick 41", "status");
        List<String> e = out(o, "entities");
        // This listing comes right after the T2 counter, when two calamity projectiles must exist.
        assertEquals(2, e.get(0).lines().filter(l -> l.contains("myjcaddon:calamity_projectile")).count(), e.get(0));
        has(e.get(1), "T5", "health 13.1/20.0"); // airplane door
        has(e.get(1), "T4", "health 14.6/20.0"); // car
        has(e.get(1), "T3", "health 16.1/20.0"); // steel pipe
        has(e.get(1), "T2", "health 17.6/20.0"); // chair + umbrella
        has(e.get(1), "T0", "pos 0.5 64.9 41.1 health 18.1/20.0"); // knock-up
        assertTrue(o.contains("sound myjcaddon:steel_pipe_land") && o.contains("sound myjcaddon:wonder_of_u_counter_miss"));
        String s = out(o, "status").get(0);
        // The last SPECIAL1 gets no hit, so 41 ticks later the status shows the miss move and a
        // stun.
        assertTrue(s.contains("move=COUNTER_MISS") && s.contains("stun="), s);
    }

    @Test void fallingProjectileEndsOnLandingBesideATargetThatSteppedAside() throws Exception {
        // Bob steps 6 blocks along x after the counter; 20 ticks later the projectile must still
        // be gone.
        List<String> e = out(Host.run(dir, W, "join Bob", "as Bob tp 0 64 12", "tick 100", C + "Bob", "tick 1",
                "entities", "as Bob tp 6 64 12", "tick 20", "entities"), "entities");
        assertTrue(e.get(0).contains("myjcaddon:calamity_projectile"), e.get(0));
        assertFalse(e.get(1).contains("myjcaddon:calamity_projectile"), e.get(1));
    }

    @Test void carsBugsAndCalamityRain() throws Exception {
        // A is hit by the plain car; V1 to V3 stand in the path of the ridden car, which is then
        // driven for 60 forward ticks.
        List<String> e = out(Host.run(dir, W, Z + "0.5 64 6 A", "tick 30", "press SPECIAL2", "tick 6",
                "entities", "tick 10", "entities", "tick 200", "tp 100.5 64 0.5", Z + "100.5 64 5 V1",
                Z + "100.5 64 14 V2", Z + "100.5 64 24 V3", "sneak on",
                "press SPECIAL2", "sneak off", "tick 1", "entities", drive(60), "entities", "tp 200.5 64 0.5", "tick 2",
                Z + "200.5 64 28 G", "press SPECIAL3", "tick 60", "entities", "press ULTIMATE",
                "tick 16", "entities"), "entities");
        assertTrue(e.get(0).contains("myjcaddon:car"), e.get(0));
        has(e.get(1), "A", "health 12.1/20.0", "jcraft:dazed");
        has(e.get(2), "Player", "pos 100.5 64.9 0.5"); // riding the car
        assertFalse(e.get(3).contains("myjcaddon:car"), e.get(3)); // exploded after three hits
        assertTrue(z(of(e.get(3), "Player")) > 30, e.get(3));
        has(e.get(3), "V3", "health 10.2/20.0");
        has(e.get(4), "G", "minecraft:weakness amp=1", "calamity amp=2 ");
        assertTrue(e.get(4).contains("myjcaddon:calamity_bug") && e.get(4).contains("minecraft:silverfish"), e.get(4));
        has(e.get(5), "G", "minecraft:wither");
        assertFalse(of(e.get(5), "G").contains("calamity"), e.get(5));
        assertTrue(of(e.get(5), "minecraft:silverfish").endsWith("effects []"), e.get(5)); // no Calamity: no rain
    }

    @Test void freeRoamAndPilotMode() throws Exception {
        // The status checks fall 60 ticks after the first UTILITY press, 1 tick after the sneaking
        // press and 2 ticks after the third press.
        String o = Host.run(dir, W, Z + "0.5 64 12 A", "press UTILITY", "tick 20", "entities", "tick 20", "entities",
                "tick 20", "status", "entities", "tick 40", "sneak on", "press UTILITY", "tick 1", "status", "tick 100", "press UTILITY",
                "sneak off", "tick 2", "status", "entities", drive(4), "tick 10", "entities");
        List<String> s = out(o, "status"), e = out(o, "entities");
        assertTrue(s.get(0).contains(" remote") && !s.get(1).contains(" remote") && s.get(2).contains(" remote"), o);
        // Any of the first three listings may show the stand past z 2.
        assertTrue(e.subList(0, 3).stream().anyMatch(l -> z(of(l, "myjcaddon:wonder_of_u")) > 2), o); // flew off toward A
        double z0 = z(of(e.get(3), "myjcaddon:wonder_of_u")), z1 = z(of(e.get(4), "myjcaddon:wonder_of_u"));
        assertTrue(z1 > z0 + 0.5, z0 + " -> " + z1); // steered by key.forward
        has(e.get(4), "Player", "pos 0.5 64.0 0.5");
    }
}
