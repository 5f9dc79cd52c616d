/*
 * Draws the Rainbow Catcher's water gauge in the same place as FrostTravelerHud, but reads its own
 * static localWater, set through setLocalWater, instead of state in FrostTravelerClientSync.
 * render checks for a RainbowCatcherEntity used by the local player, clamps the value to 0..100
 * and lets drawGauge scale it to the 42-pixel bar.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Renders a gauge above the hotbar for Rainbow Catcher water (0..100).
 * Mirrors FrostTravelerHud layout so it sits in the same screen spot.
 */
public final class RainbowCatcherHud {
    private RainbowCatcherHud() {}

    private static final int GAUGE_WIDTH  = 42;
    private static final int GAUGE_HEIGHT = 5;
    private static final int GAUGE_STEP   = 6;     // screen-space row height
    private static final int STAND_GAUGE_Y_OFFSET = 65; // match Traveler

    private static final class_2960 EMPTY_GAUGE =
            new class_2960("jcraft", "textures/gui/empty_gauge.png");
    private static final class_2960 FULL_GAUGE  =
            new class_2960("jcraft", "textures/gui/full_gauge.png");

    // Baby blue tint
    private static final float FILL_R = 0.30f, FILL_G = 0.68f, FILL_B = 1.00f;

    /** Local water value shown by the gauge. */
    private static float localWater = 0f;
    /**
     * The value is stored as given; clamping happens only in render.
     */
    public static void setLocalWater(float v) { localWater = v; }
    public static float getLocalWater() { return localWater; }

    public static void render(final class_332 gui) {
        if (!shouldRender()) return;
        final var mc = class_310.method_1551();
        if (mc.method_22683() == null) return;

        // The cast truncates before the clamp, e.g. 150.8 becomes 100 and -2.5 becomes 0.
        final int value = Math.max(0, Math.min(100, (int) localWater));

        final int screenW = mc.method_22683().method_4486();
        final int screenH = mc.method_22683().method_4502();

        final int x = screenW / 2 - (GAUGE_WIDTH / 2);
        final int y = screenH - STAND_GAUGE_Y_OFFSET - GAUGE_STEP;

        drawGauge(gui, x, y, value);
    }

    /** Show only if our Rainbow Catcher is present for the local player. */
    private static boolean shouldRender() {
        final var mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return false;
        // Scans every entity in the client level on each render call and compares the user by
        // reference.
        for (class_1297 e : mc.field_1687.method_18112()) {
            if (e instanceof RainbowCatcherEntity rc && rc.getUser() == mc.field_1724) return true;
        }
        return false;
    }

    private static void drawGauge(final class_332 gui, final int x, final int y, final int value) {
        // Float division, then truncation: 50 gives 21 pixels and 99 gives 41.58, truncated to 41,
        // so the bar reaches the full 42 pixels only at 100.
        int fillW = (int) (value * GAUGE_WIDTH / 100f);
        fillW = Math.max(0, Math.min(GAUGE_WIDTH, fillW));

        // The tint colors both the empty and the full layer.
        RenderSystem.setShaderColor(FILL_R, FILL_G, FILL_B, 1f);
        gui.method_25290(EMPTY_GAUGE, x, y, 0.0F, 0.0F, GAUGE_WIDTH, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        if (fillW > 0) {
            gui.method_25290(FULL_GAUGE, x, y, 0.0F, 0.0F, fillW, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        }
        // Resets the tint so later HUD elements draw in their own colors.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
