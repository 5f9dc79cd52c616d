// Stand-in for Minecraft's Window (yarn: net.minecraft.client.util.Window), plain: a fixed framebuffer size and GUI scale.
package net.minecraft;

public final class class_1041 {
    private final int width, height, scale;

    public class_1041(int width, int height, int scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int method_4486() { return width / scale; } // getScaledWidth

    public int method_4502() { return height / scale; } // getScaledHeight

    public int method_4489() { return width; } // getFramebufferWidth

    public int method_4506() { return height; } // getFramebufferHeight

    public double method_4495() { return scale; } // getScaleFactor
}
