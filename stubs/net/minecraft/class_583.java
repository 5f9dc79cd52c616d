// Stand-in for Minecraft's EntityModel (yarn: net.minecraft.client.render.entity.model.EntityModel), plain: only what
// the mod and the renderers call.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<T extends class_1297> extends class_3879 {
    public float field_3447; // handSwingProgress
    public boolean field_3449; // riding
    public boolean field_3448 = true; // child

    protected class_583() { this(class_1921::method_23578); }

    protected class_583(Function<class_2960, class_1921> layerFactory) { super(layerFactory); }

    public void method_2816(T entity, float limbAngle, float limbDistance, float tickDelta) {} // animateModel

    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch); // setAngles

    /** Renders the given parts (the shared body of the plain vanilla models). */
    protected static void renderParts(class_4587 m, class_4588 v, int light, int overlay, float r, float g, float b, float a, class_630... parts) {
        for (class_630 p : parts) p.method_22699(m, v, light, overlay, r, g, b, a);
    }
}
