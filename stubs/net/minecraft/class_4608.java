// Stand-in for Minecraft's OverlayTexture (yarn: net.minecraft.client.render.OverlayTexture), plain: only what the mod calls.
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = packUv(0, 10); // DEFAULT_UV

    private class_4608() {}

    public static int packUv(int u, int v) { return u | v << 16; }
}
