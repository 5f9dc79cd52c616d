/*
 * Drives D4C Love Train through scripted launcher runs and checks the printed log with seq, which
 * matches a list of regexes in order, each one starting where the previous match ended. A test
 * sets the stand first, then presses move keys and advances ticks. It prints status or entities
 * lines between steps so each expected number is tied to one point in the run.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** D4C Love Train: its moves, the flag, the barrier, and Cream's void shrugging off knockdown and daze. */
class LoveTrainTest {
    /**
     * Script command that gives the default player the Love Train stand; every test here except
     * the disc test starts with it.
     */
    static final String LT = "stand myjcaddon:jcraft_d4c_love_train";

    @Test
    void barrierCancelsDamageUntilSneakUltimateTakesItDown(@TempDir Path dir) throws Exception {
        // Sneak is on for the second ULTIMATE; the patterns need its deactivate sound and then a
        // hurt 5 that lands, 20 → 15.
        String out = Host.run(dir, LT, "press ULTIMATE", "tick 16", "status", "hurt 5", "sneak on", "press ULTIMATE", "hurt 5");
        seq(out, "sound myjcaddon:d4c_barrier at", "effects: \\[myjcaddon:love_train_barrier", "hurt: no damage, health 20\\.0/20\\.0",
                "sound myjcaddon:d4c_barrier_deactivate", "hurt: hit, health 15\\.0/20\\.0");
    }

    @Test
    void eachMoveDoesWhatItSays(@TempDir Path dir) throws Exception {
        // P2 and P3 are hit while standing three blocks ahead at z 3, and are then moved to 20 64
        // 20 so that later moves find nobody near; the long tick waits separate repeated uses of a
        // move.
        String out = Host.run(dir, LT, "join P2", "as P2 tp 0.5 64 3",
                "sneak on", "hurt 6", "press LIGHT", "tick 20", "status", "sneak off",
                "press SPECIAL2", "tick 8", "status P2", "tick 10", "status P2", "tick 200", "as P2 tp 0.5 64 3",
                "sneak on", "press SPECIAL2", "tick 5", "status P2", "tick 10", "status P2", "sneak off", "tick 10", "as P2 tp 20 64 20",
                "join P3", "as P3 tp 0.5 64 3", "press SPECIAL3", "tick 21", "as P3 attack Player", "tick 1", "status P3", "status",
                "as P3 tp 20 64 20", "tick 200", "press SPECIAL3", "tick 75", "status",
                "tick 30", "press UTILITY", "tick 10", "status",
                "tp 0.5 64 0.5", "press SPECIAL1", "tick 12", "entities", "status",
                "tp 5.5 64 5.5", "press SPECIAL1", "tick 12", "status", "entities",
                "tick 200", "press SPECIAL1", "tick 80", "status", "entities",
                "spawn minecraft:zombie 0.5 64 3 Z", "sneak on", "press HEAVY", "tick 8", "press HEAVY", "status", "entities",
                "tick 30", "sneak off", "tp 0.5 64 0.5", "press LIGHT", "tick 10", "press BARRAGE", "tick 45", "entities");
        // Matches an entities listing with no flag line: the newline after '> entities', then any
        // number of whole lines without myjcaddon:flag, up to a '> ' prompt, and the command text
        // appended after it fixes which prompt that must be.
        String noFlag = "\n(?:(?!.*myjcaddon:flag).*\n)*> ";
        // The expected order includes the following: hurt 6 takes 20 to 14 and the crouching LIGHT
        // restores 20. P2 goes 20 → 17 → 11 on the plain SPECIAL2 and 11 → 8 → 2 on the crouching
        // one. The SPECIAL1 pressed from 5.5 64 5.5 must put the player back at 0.5 64 0.5 and
        // show a SPECIAL1 cooldown of 190-something.
        seq(out, "health 14\\.0/20\\.0", "status Player: health 20\\.0/20\\.0", // crouching light heals
                "status P2: health 17\\.0/20\\.0", "jcraft:dazed", "status P2: health 11\\.0/20\\.0", // pull, then two shots
                "status P2: health 8\\.0/20\\.0", "status P2: health 2\\.0/20\\.0", // crouching: the shots alone
                "> as P3 attack Player", "status P3: health 13\\.0/20\\.0", "jcraft:knockdown", "status Player: health 20\\.0/20\\.0",
                "move=COUNTER_MISS [^\n]*stun=", // whiff
                "status Player: [^\n]*pos 0\\.5 64\\.0 8\\.5", // hop forward
                "myjcaddon:flag", "cooldowns=\\[(?![^\\]]*SPECIAL1)", // placed, no cooldown
                "> tp 5.5 64 5.5", "status Player: [^\n]*pos 0\\.5 64\\.0 0\\.5", "SPECIAL1:19\\d", "> entities" + noFlag + "tick 200",
                "> tick 80", "SPECIAL1:19\\d", "> entities" + noFlag + "spawn", // expired
                "effects: \\[minecraft:resistance amp=3", "move=HEAVY_SNEAK_FOLLOWUP", "\"Z\" [^\n]*jcraft:knockdown",
                "sound jcraft:sc_poke", "sound jcraft:d4c_barrage", "\"Z\" [^\n]*health \\d\\.\\d/20");
    }

    @Test
    void hopLandsNowhereInsideABlock(@TempDir Path dir) throws Exception {
        // The stone fills the head-height block at 0.5 64 8.5, where eachMoveDoesWhatItSays shows
        // the hop landing, so the player has to stay at the start.
        String out = Host.run(dir, LT, "/setblock 0 65 8 stone", "press UTILITY", "tick 10", "status");
        seq(out, "status Player: [^\n]*pos 0\\.5 64\\.0 0\\.5");
    }

    @Test
    void barrierCoversTheStandAndEndsByItselfAndCreamsVoidShedsKnockdown(@TempDir Path dir) throws Exception {
        // Hitting the stand entity before the barrier already costs the player 1 (20 → 19). While
        // the barrier is up, hits on the stand and on the player and a hurt 5 leave 19. After tick
        // 305 the barrier ends without a key press, and hurt 5 gives 14.
        String out = Host.run(dir, LT, "join P2", "as P2 tp 0.5 64 3", "as P2 attack myjcaddon:jcraft_d4c_love_train", "status",
                "press ULTIMATE", "tick 20", "as P2 attack myjcaddon:jcraft_d4c_love_train", "as P2 attack Player", "hurt 5",
                "tick 305", "status", "hurt 5",
                "as P2 stand jcraft:cream", "as P2 press LIGHT", "press HEAVY", "tick 11", "status P2",
                "tick 120", "as P2 press LIGHT", "tp 0.5 64 0.5", "as P2 tp 0.5 64 3", "press HEAVY", "tick 11", "status P2");
        // The last two patterns tell the Cream cases apart: after P2's first LIGHT its status has
        // no effects and shows creaming; after the second LIGHT its line ends right after stun=
        // and it carries knockdown and daze from the HEAVY.
        seq(out, "status Player: health 19\\.0/20\\.0", "sound myjcaddon:d4c_barrier at", "hurt: no damage, health 19\\.0/20\\.0",
                "> tick 305", "sound myjcaddon:d4c_barrier_deactivate", "effects: \\[\\]", "hurt: hit, health 14\\.0/20\\.0",
                "effects: \\[\\]\n  stand=jcraft:cream [^\n]*stun=\\d+ creaming",
                "effects: \\[jcraft:knockdown[^\n]*jcraft:dazed[^\n]*\n  stand=jcraft:cream [^\n]*stun=\\d+\n");
    }

    @Test
    void sealedDiscLeavesAnotherStandAlone(@TempDir Path dir) throws Exception {
        // A disc use with no stand succeeds, the same use over plain D4C passes and leaves D4C in
        // place, and after stand none it gives the Love Train again.
        String out = Host.run(dir, LT, "give myjcaddon:jcraft_love_train_disc", "use", "stand jcraft:d4c", "use", "status",
                "stand none", "use", "status");
        seq(out, "use: SUCCESS", "use: PASS", "stand=jcraft:d4c ", "> stand none", "use: SUCCESS", "stand=myjcaddon:jcraft_d4c_love_train");
    }

    /** Each pattern is found in the output after the previous one. */
    static void seq(String out, String... patterns) {
        // Any 'Exception' anywhere in the log fails first, even if every pattern would match.
        assertFalse(out.contains("Exception"), out);
        int from = 0;
        for (String p : patterns) {
            // Callers pass regexes, so literal dots and brackets are escaped there; since the
            // search starts at the previous match's end, the same pattern listed twice needs two
            // occurrences.
            Matcher m = Pattern.compile(p).matcher(out);
            assertTrue(m.find(from), "missing after " + from + ": " + p + "\n" + out);
            from = m.end();
        }
    }
}
