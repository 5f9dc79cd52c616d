// Stand-in for Minecraft's TextureManager (yarn: net.minecraft.client.texture.TextureManager), plain: textures by id;
// an id not registered is read from the classpath (assets/<ns>/<path>) once, or is missing (null).
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import javax.imageio.ImageIO;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();
    private final Map<class_2960, Optional<BufferedImage>> resources = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) { // registerTexture
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    public void method_4615(class_2960 id) { // destroyTexture
        class_1044 old = textures.remove(id);
        if (old != null) old.close();
    }

    /** The pixels of a texture: a registered one, else assets/<ns>/<path> from the classpath, else null. */
    public BufferedImage image(class_2960 id) {
        class_1044 t = textures.get(id);
        if (t != null) return t.image();
        return resources.computeIfAbsent(id, class_1060::read).orElse(null);
    }

    private static Optional<BufferedImage> read(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = class_1060.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream(path)) {
            return Optional.ofNullable(in == null ? null : ImageIO.read(in));
        } catch (IOException e) {
            return Optional.empty();
        }
    }
}
