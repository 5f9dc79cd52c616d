// Stand-in for Minecraft's AbstractTexture (yarn: net.minecraft.client.texture.AbstractTexture), plain: a texture the
// texture manager can hold; image() gives its pixels, or null.
package net.minecraft;

import java.awt.image.BufferedImage;

public abstract class class_1044 implements AutoCloseable {
    public abstract BufferedImage image();

    @Override
    public void close() {}
}
