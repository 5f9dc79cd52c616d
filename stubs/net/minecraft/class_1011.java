// Stand-in for Minecraft's NativeImage (yarn: net.minecraft.client.texture.NativeImage), plain: a BufferedImage
// decoded with ImageIO (PNG and JPG).
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * After close, width and height throw IllegalStateException here, unlike Minecraft's NativeImage,
 * which keeps returning its stored size.
 */
public final class class_1011 implements AutoCloseable {
    private BufferedImage image;

    public class_1011(BufferedImage image) { this.image = image; }

    public static class_1011 method_4309(InputStream stream) throws IOException { // read
        BufferedImage img = ImageIO.read(stream);
        if (img == null) throw new IOException("Could not load image: unknown format");
        return new class_1011(img);
    }

    public int method_4307() { return checked().getWidth(); } // getWidth

    public int method_4323() { return checked().getHeight(); } // getHeight

    public BufferedImage image() { return checked(); }

    private BufferedImage checked() {
        if (image == null) throw new IllegalStateException("Image is not allocated.");
        return image;
    }

    @Override
    public void close() { image = null; }
}
