// Stand-in for Minecraft's ModelPartData (yarn: net.minecraft.client.model.ModelPartData), plain: a tree of part
// definitions, baked into ModelParts.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) { // addChild
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    public class_5610 method_32116(String name) { // getChild
        class_5610 child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }

    public class_630 method_32112(int textureWidth, int textureHeight) { // createPart
        List<class_630.class_628> cuboids = new ArrayList<>();
        // The texture size is passed to the children but is not used for these cuboids, while
        // Minecraft's builder uses it to scale their texture coordinates.
        for (float[] c : builder.cuboids) cuboids.add(new class_630.class_628(c));
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((n, d) -> parts.put(n, d.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(cuboids, parts);
        part.method_33425(transform);
        return part;
    }
}
