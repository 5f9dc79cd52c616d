/*
 * Draws a tinted gauge for the local mist value held in FrostTravelerClientSync, centered
 * horizontally near the bottom of the screen. render first checks that some FrostTravelerEntity in
 * the client level has the local player as its user. It then clamps the value, places the gauge
 * and hands off to drawGauge, which scales the filled width against MeatMistTracker.MAX_MIST.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.FrostTravelerEntity;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistTracker;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Renders a gauge above the hotbar for the Frost Traveler's Mist (0..1000). */
public final class FrostTravelerHud {
    private FrostTravelerHud() {}

    private static final int GAUGE_WIDTH  = 42;
    private static final int GAUGE_HEIGHT = 5;
    private static final int GAUGE_STEP   = 6;
    private static final int STAND_GAUGE_Y_OFFSET = 65;

    /** gauge backgrounds */
    private static final class_2960 EMPTY_GAUGE = new class_2960("jcraft", "textures/gui/empty_gauge.png");
    private static final class_2960 FULL_GAUGE  = new class_2960("jcraft", "textures/gui/full_gauge.png");

    /** Color that will tint the bar (R,G,B in 0..1). */
    private static final float FILL_R = 1.0f;
    private static final float FILL_G = 0.45f;
    private static final float FILL_B = 0.73f;

    public static void render(final class_332 gui) {
        if (!shouldRender()) return;
        final class_310 mc = class_310.method_1551();
        if (mc.method_22683() == null) return;
        final float mist = FrostTravelerClientSync.getLocalMist();
        // The cast truncates toward zero and the clamp keeps 0..1000, e.g. -3.7 becomes 0 and
        // 1234.9 becomes 1000.
        int value = Math.max(0, (int) mist);
        if (value > 1000) value = 1000;

        final int screenW = mc.method_22683().method_4486();
        final int screenH = mc.method_22683().method_4502();

        // top-left corner of the gauge
        final int x = screenW / 2 - (GAUGE_WIDTH / 2);
        // Anchored to the bottom edge, e.g. a scaled height of 240 puts the top edge at 240 - 65 -
        // 6 = 169.
        final int y = screenH - STAND_GAUGE_Y_OFFSET - GAUGE_STEP;

        drawGauge(gui, x, y, value);
    }

    /** Only draw if the local player is the user of a Frost Traveler */
    private static boolean shouldRender() {
        final class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null) return false;

        // Checks every entity in the client level on each render call and compares the user by
        // reference.
        for (class_1297 e : mc.field_1687.method_18112()) {
            if (e instanceof FrostTravelerEntity ft && ft.getUser() == mc.field_1724) {
                return true;
            }
        }
        return false;
    }

    private static void drawGauge(final class_332 gui, final int x, final int y, final int value) {
        // proportional width: (value / 1000) * GAUGE_WIDTH
        int fillW = (int) (value * GAUGE_WIDTH / MeatMistTracker.MAX_MIST);
        // This clamp keeps the fill within 0..42 pixels whatever MAX_MIST is.
        fillW = Math.max(0, Math.min(GAUGE_WIDTH, fillW));

        // Tint and draw
        RenderSystem.setShaderColor(FILL_R, FILL_G, FILL_B, 1.0f);
        // The empty texture is drawn at full width first, then the full texture is drawn over it,
        // cut to fillW pixels from its left edge.
        gui.method_25290(EMPTY_GAUGE, x, y, 0.0F, 0.0F, GAUGE_WIDTH, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        if (fillW > 0) {
            gui.method_25290(FULL_GAUGE, x, y, 0.0F, 0.0F, fillW, GAUGE_HEIGHT, GAUGE_WIDTH, GAUGE_HEIGHT);
        }
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }
}
