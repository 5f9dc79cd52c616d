/*
 * Copies the repository's datapacks folder into the temp game's world folder so that JCraft's D4C
 * picks up the mod's move set, then asserts on Host.run transcripts. The tests cover the
 * dimensional counter taking both players to jcraft:au until the user returns about 300 ticks
 * later, and the parallel world item being given and later taken back with damage. They also cover
 * the counter ignoring projectiles and going into a stun on a miss, and the dropped tagged item
 * returning only within its window while mobs get the effect alone.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** JCraft's D4C with the mod's two moves, given to it by the README's datapack in the game folder's world. */
class D4CTest {
    @TempDir Path dir;
    /**
     * Bob gets D4C and stands two blocks away at z 2.5, turned to yaw 180 so that he faces the
     * player at z 0.5.
     */
    static final String[] BOB_FACES_PLAYER = {"join Bob", "as Bob stand jcraft:d4c", "as Bob tp 0.5 64 2.5", "as Bob look 180 0"};

    String run(String... lines) throws Exception {
        Path world = Files.createDirectories(dir.resolve("world"));
        try (Stream<Path> files = Files.walk(Path.of("datapacks"))) {
            // Files.walk yields the datapacks root first, so each directory is created before its
            // contents. Each f is relative, so world.resolve keeps the datapacks/... layout.
            // Files.copy throws if a target exists, so run is called once per test.
            for (Path f : files.toList()) Files.copy(f, world.resolve(f.toString()));
        }
        return Host.run(dir, lines);
    }

    /**
     * Throws when the line is absent, because indexOf returns -1. The trailing newline stops "tick
     * 1" from matching "> tick 10".
     */
    static String after(String out, String line) { return out.substring(out.indexOf("> " + line + "\n")); }
    /**
     * Returns an empty string instead of failing, so a missing line shows up in the assertion that
     * follows.
     */
    static String line(String out, String start) { return out.lines().filter(l -> l.startsWith(start)).findFirst().orElse(""); }

    @Test void dimensionalCounterTakesAttackerAndUserToTheAlternateUniverse() throws Exception {
        String out = run("stand jcraft:d4c", "join Bob", "as Bob stand jcraft:d4c", "as Bob tp 0.5 64 2.5", "as Bob press HEAVY",
                "press SPECIAL1", "tick 6", "as Bob attack Player", "status Bob", "entities", "tick 299", "status", "tick 1", "status");
        assertTrue(out.contains("move set jcraft:d4c from datapack d4c_parallel_world"), out);
        String bob = after(out, "status Bob");
        // Health 17 shows Bob took 3 damage, and the world field shows he was moved into
        // jcraft:au.
        assertTrue(bob.startsWith("> status Bob\nstatus Bob: health 17.0/20.0 pos 0.5 64.0 2.5") && line(bob, "status Bob").endsWith(" world jcraft:au"), bob);
        assertTrue(bob.contains("stand=jcraft:d4c skin=0 move=none cooldowns=[HEAVY:94] stun=20"), bob); // stunned, heavy cancelled
        assertTrue(line(bob, "#1 minecraft:player \"Player\"").endsWith(" world jcraft:au"), bob);
        // After 299 more ticks the player is still in jcraft:au, and one tick later the player
        // stands back at the start position.
        assertTrue(line(after(out, "tick 299"), "status Player").endsWith(" world jcraft:au"), out);
        assertTrue(line(after(out, "tick 1"), "status Player").endsWith("pos 0.5 64.0 0.5 yaw 0.0 pitch 0.0 sneaking false flying false"), out);
    }

    @Test void parallelWorldItemIsGivenThenTakenBack() throws Exception {
        String out = run(Stream.concat(Stream.of(BOB_FACES_PLAYER), Stream.of("as Bob press SPECIAL2", "tick 10", "status",
                "tick 50", "tp 0.5 64 0.5", "as Bob press SPECIAL2", "tick 6", "status", "tick 1", "status")).toArray(String[]::new));
        String first = after(out, "tick 10");
        assertTrue(first.contains("health 18.0/20.0"), first);
        // (?s) lets .* cross lines: the main hand holds some item, and the effect shows amplifier
        // 0.
        assertTrue(first.matches("(?s).*main=minecraft:\\w+ x1 .*myjcaddon:parallel_world_item amp=0.*"), first);
        String second = after(out, "tick 6");
        assertTrue(second.contains("health 14.0/20.0 pos 0.5 64.0 0.5") && second.contains("hands: main=empty off=empty\n  inventory: []")
                && second.contains("effects: []"), second); // true damage, effect and item gone
        // The position is matched as a prefix, so any y value starting with 64.6 passes.
        assertTrue(line(after(second, "tick 1"), "status Player").contains("pos 0.5 64.6"), second); // launched
    }

    @Test void counterAnswersOnlyMeleeHitsAndMissesWithAStun() throws Exception {
        String out = run("stand jcraft:d4c", "join Bob", "press SPECIAL1", "tick 6", "hurt 4 by Bob mob_projectile", "status Bob",
                "tick 200", "press SPECIAL1", "tick 30", "status", "tick 10", "status");
        // The projectile hit does no damage and Bob is left untouched, so the counter did not
        // answer a non-melee source.
        assertTrue(out.contains("hurt: no damage, health 20.0/20.0\n> status Bob\nstatus Bob: health 20.0/20.0 pos 0.5 64.0 0.5 yaw 0.0 pitch 0.0 sneaking false flying false\n"), out);
        // A counter that catches nothing ends in COUNTER_MISS with stun 10. The cooldown reads 170
        // here and 160 ten ticks later, so it counts down one per tick.
        assertTrue(after(out, "tick 30").contains("move=COUNTER_MISS cooldowns=[SPECIAL1:170] stun=10"), out);
        assertTrue(after(out, "tick 10").contains("move=none cooldowns=[SPECIAL1:160]\n"), out);
    }

    @Test void taggedItemComesBackInTheLockWindowOnlyAndMobsGetTheEffectAlone() throws Exception {
        String out = run(Stream.concat(Stream.of(BOB_FACES_PLAYER), Stream.of("as Bob press SPECIAL2", "tick 10", "key key.drop", "tick 2",
                "status", "tick 100", "key key.drop", "tick 2", "status", "entities", "spawn minecraft:zombie 0.5 64 0.5 Z", "tp 5 64 5",
                "as Bob press SPECIAL2", "tick 10", "entities")).toArray(String[]::new));
        // This is the first "tick 2": within the window the dropped item is back in hand and the
        // effect is still on.
        String back = after(out, "tick 2");
        assertTrue(line(back, "  hands:").matches("  hands: main=minecraft:\\w+ x1 off=empty")
                && line(back, "  effects:").contains("myjcaddon:parallel_world_item"), back);
        // After the window, the second drop leaves no item in hand, no effect and no item entity
        // in the world.
        String gone = after(out, "tick 100");
        assertTrue(gone.contains("hands: main=empty off=empty\n  inventory: []") && gone.contains("effects: []"), gone);
        assertFalse(after(gone, "entities").contains("minecraft:item"), gone);
        // The zombie shows the effect at amplifier 0 with any duration.
        assertTrue(out.matches("(?s).*\"Z\" [^\\n]* effects \\[myjcaddon:parallel_world_item amp=0 dur=\\d+\\]\n.*"), out); // no item
    }
}
