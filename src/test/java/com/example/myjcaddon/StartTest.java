/*
 * Drives the mod through Host with command scripts and checks what it prints or writes. The first
 * test spawns each entity and summons each stand. It then matches registry counts, network channel
 * lists, the two creative tabs' items, a renderer line for each entity and stand, and the absence
 * of any error text. The second test runs datagen twice into separate folders. Each stand's
 * moveset and stand JSON must match across the two runs and must match the copies under
 * src/main/generated.
 */
package com.example.myjcaddon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod starts in the game with its content, and the datagen writes the stands' data. */
class StartTest {
    /**
     * Spawned in this order along x at 3i + 2, so calamity_bug lands at x 2 and
     * rainbow_water_projectile at x 17, all at y 64 and z 5.
     */
    static final String[] ENTITIES = {"calamity_bug", "calamity_projectile", "car", "flag", "mimic", "rainbow_water_projectile"};
    /**
     * Each is summoned with the stand command, ticked 100 times and drawn; the datagen test
     * repeats these four ids as its own list.
     */
    static final String[] STANDS = {"wonder_of_u", "frost_traveler", "jcraft_rainbow_catcher", "jcraft_d4c_love_train"};

    @Test
    void startsWithItsContentAndEveryEntityTicksAndIsDrawn(@TempDir Path dir) throws Exception {
        List<String> lines = new ArrayList<>(List.of("tab myjcaddon:joke_relics", "tab myjcaddon:saint_remains"));
        for (int i = 0; i < ENTITIES.length; i++) lines.add("spawn myjcaddon:" + ENTITIES[i] + " " + (3 * i + 2) + " 64 5");
        lines.addAll(List.of("spawn myjcaddon:example_stand", "tick", "renders", "tick 100"));
        for (String stand : STANDS) lines.addAll(List.of("stand myjcaddon:" + stand, "tick 100", "renders"));
        String out = Host.run(dir, lines.toArray(String[]::new));

        // Each check ends in a newline, so "minecraft:item: 24" cannot be satisfied by a line
        // reading 240.
        for (String registry : List.of("minecraft:item: 24", "minecraft:block: 3",
                "minecraft:entity_type: 11 (10 with attributes)", "minecraft:mob_effect: 6", "minecraft:particle_type: 4",
                "minecraft:sound_event: 13", "minecraft:creative_mode_tab: 2", "jcraft:stand_type: 4", "jcraft:move_type: 6")) {
            assertTrue(out.contains("registry " + registry + "\n"), registry);
        }
        // Matched as one string, so the order of the channels counts as much as their names.
        assertTrue(out.contains("channels client: [myjcaddon:set-disguise, myjcaddon:meat-mist, myjcaddon:mist-seal, "
                + "myjcaddon:guide-data, myjcaddon:play-prank, myjcaddon:rainbow-water]"));
        assertTrue(out.contains("channels server: [myjcaddon:buy-skin, myjcaddon:request-guide]"));
        // The item lines must appear together in exactly this order, each with a count of one.
        assertTrue(out.contains(entries("rain_sister_feet", "liangzi_stomach", "nailong_corpse",
                "taffi_vocal_cords", "zhang_xuefeng_heart", "ma_guocheng_brain", "six_seven_ears", "kobe_right_arm", "haochen_hand",
                "sun_xiaochuan_spine", "luck_calamity_manual", "frost_traveler_spray", "unlimited_void_wall")));
        assertTrue(out.contains(entries("saint_left_arm", "saint_right_arm", "saint_left_leg",
                "saint_right_leg", "saint_torso", "saint_head", "saint_eyes", "saint_heart", "saint_spine",
                "jcraft_love_train_disc", "jcraft_rainbow_catcher_mask")));
        for (String entity : Stream.concat(Stream.of(ENTITIES), Stream.of(STANDS)).toList()) {
            // (?s) lets .* cross line breaks; each id needs a line shaped like "#3 myjcaddon:car
            // CarRenderer ". example_stand is spawned but is not checked here.
            assertTrue(out.matches("(?s).*\n#\\d+ myjcaddon:" + entity + " \\w+Renderer .*"), entity + " drawn");
        }
        assertFalse(out.contains("error") || out.contains("Exception"), out);
    }

    /**
     * Builds one block of tab lines with a newline at each end, so only whole lines match;
     * entries("a", "b") gives "\n  myjcaddon:a x1\n  myjcaddon:b x1\n".
     */
    private static String entries(String... items) {
        return Stream.of(items).map(i -> "  myjcaddon:" + i + " x1").collect(Collectors.joining("\n", "\n", "\n"));
    }

    @Test
    void datagenWritesEachStandsMoveSetAndDataTheSameEachRun(@TempDir Path dir) throws Exception {
        Path first = dir.resolve("first"), second = dir.resolve("second");
        Host.launch(dir, "--datagen", first.toString());
        Host.launch(dir, "--datagen", second.toString());
        for (String stand : List.of("wonder_of_u", "frost_traveler", "jcraft_rainbow_catcher", "jcraft_d4c_love_train")) {
            for (String kind : List.of("movesets", "stands")) {
                Path file = Path.of("data/myjcaddon", kind, stand + ".json");
                assertArrayEquals(Files.readAllBytes(first.resolve(file)), Files.readAllBytes(second.resolve(file)), file.toString());
                // The expected file is read relative to the working directory, so the test has to
                // run from the project root.
                assertEquals(Files.readString(Path.of("src/main/generated").resolve(file)), Files.readString(first.resolve(file)), file.toString());
            }
            String data = Files.readString(first.resolve("data/myjcaddon/stands/" + stand + ".json"));
            assertTrue(data.contains("\"translate\": \"stand.myjcaddon." + stand + "\"") && data.contains("\"skins\"")
                    && data.contains("\"sound\": \""), data);
        }
        String wonder = Files.readString(first.resolve("data/myjcaddon/movesets/wonder_of_u.json"));
        for (String part : List.of("\"type\": \"myjcaddon:calamity_counter_attack\"", "\"crouching_variant\"", "\"followup\"",
                "\"type\": \"jcraft:main_barrage\"")) {
            assertTrue(wonder.contains(part), part);
        }
    }
}
