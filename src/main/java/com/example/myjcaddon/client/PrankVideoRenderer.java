package com.example.myjcaddon.client;

import net.minecraft.class_310;

/**
 * Client-only video player entry point.
 * No GL calls here.
 */
public final class PrankVideoRenderer {
    private PrankVideoRenderer() {}

    public static void play(int video, int totalTicks) {
        class_310 mc = class_310.method_1551();
        // Does nothing without a client or local player, so early calls are dropped.
        if (mc == null || mc.field_1724 == null) return;

        mc.method_1507(new VideoScreen(video, totalTicks));
    }
}
