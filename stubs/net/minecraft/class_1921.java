// Stand-in for Minecraft's RenderLayer (yarn: net.minecraft.client.render.RenderLayer), plain: a named layer with the
// texture it binds and, when a model made it, that model's class (read by the recording buffer).
package net.minecraft;

import java.util.Objects;

public class class_1921 {
    private static final class_1921 TRANSLUCENT = new class_1921("translucent", null, null);
    private final String name;
    private final class_2960 texture;
    private final String model;

    protected class_1921(String name, class_2960 texture, String model) {
        this.name = name;
        this.texture = texture;
        this.model = model;
    }

    public static class_1921 method_23583() { return TRANSLUCENT; } // getTranslucent

    public static class_1921 method_23576(class_2960 texture) { return new class_1921("entity_cutout", texture, null); } // getEntityCutout

    public static class_1921 method_23578(class_2960 texture) { return new class_1921("entity_cutout_no_cull", texture, null); } // getEntityCutoutNoCull

    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture, null); } // getEntityTranslucent

    public static class_1921 method_23028(class_2960 texture) { return new class_1921("text", texture, null); } // getText

    /** Plain helper: the same layer, marked as drawn by the given model. */
    public class_1921 withModel(Object model) {
        return new class_1921(name, texture, model == null ? null : model.getClass().getSimpleName());
    }

    public String name() { return name; }

    public class_2960 texture() { return texture; }

    public String model() { return model; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 l && l.name.equals(name) && Objects.equals(l.texture, texture) && Objects.equals(l.model, model);
    }

    @Override
    public int hashCode() { return Objects.hash(name, texture, model); }

    @Override
    public String toString() { return name + (texture == null ? "" : "[" + texture + "]"); }
}
