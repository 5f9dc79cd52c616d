// Stand-in for Minecraft's NativeImageBackedTexture (yarn: net.minecraft.client.texture.NativeImageBackedTexture), plain: the uploaded pixels are what the DrawContext draws.
package net.minecraft;

import java.awt.image.BufferedImage;

public class class_1043 extends class_1044 {
    private class_1011 image;
    private BufferedImage uploaded;

    public class_1043(class_1011 image) {
        this.image = image;
        method_4524();
    }

    /**
     * Keeps a reference; Minecraft uploads pixels to the GPU.
     */
    public void method_4524() { uploaded = image == null ? null : image.image(); } // upload

    public class_1011 method_4525() { return image; } // getImage

    public void method_4526(class_1011 image) { // setImage
        if (this.image != null && this.image != image) this.image.close();
        this.image = image;
    }

    @Override
    public BufferedImage image() { return uploaded; }

    @Override
    public void close() {
        if (image != null) image.close();
        image = null;
        uploaded = null;
    }
}
