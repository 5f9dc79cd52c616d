// Stand-in for Minecraft's ModelPart (yarn: net.minecraft.client.model.ModelPart), plain: pivot, rotation, visibility,
// cuboids and children; render sends each visible cuboid's corners through the matrix stack to the consumer.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class class_630 {
    public float field_3657, field_3656, field_3655; // pivotX, pivotY, pivotZ
    public float field_3654, field_3675, field_3674; // pitch, yaw, roll
    public boolean field_3665 = true; // visible
    private final List<class_628> cuboids;
    private final Map<String, class_630> children;

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_630 method_32086(String name) { // getChild
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void method_33425(class_5603 t) { // setTransform
        field_3657 = t.field_27702; field_3656 = t.field_27703; field_3655 = t.field_27704;
        field_3654 = t.field_27705; field_3675 = t.field_27706; field_3674 = t.field_27707;
    }

    public void method_17138(class_630 other) { // copyTransform
        field_3657 = other.field_3657; field_3656 = other.field_3656; field_3655 = other.field_3655;
        field_3654 = other.field_3654; field_3675 = other.field_3675; field_3674 = other.field_3674;
    }

    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) { // render
        if (!field_3665 || cuboids.isEmpty() && children.isEmpty()) return;
        matrices.method_22903();
        method_22703(matrices);
        Matrix4f m = matrices.method_23760().method_23761();
        for (class_628 c : cuboids) c.render(m, vertices, light, overlay, red, green, blue, alpha);
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
        matrices.method_22909();
    }

    public void method_22703(class_4587 matrices) { // rotate
        matrices.method_46416(field_3657 / 16f, field_3656 / 16f, field_3655 / 16f);
        if (field_3654 != 0f || field_3675 != 0f || field_3674 != 0f) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /** A box of the part (yarn: ModelPart.Cuboid), in pixels. */
    public static final class class_628 {
        final float minX, minY, minZ, maxX, maxY, maxZ;

        class_628(float[] c) {
            minX = c[0]; minY = c[1]; minZ = c[2];
            maxX = c[0] + c[3]; maxY = c[1] + c[4]; maxZ = c[2] + c[5];
        }

        void render(Matrix4f m, class_4588 out, int light, int overlay, float r, float g, float b, float a) {
            float[][] faces = {
                {minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ},
                {minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, minX, maxY, minZ},
                {minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ},
                {maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, minX, minY, maxZ},
                {minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, minX, minY, minZ},
                {maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ}};
            for (float[] f : faces) {
                for (int i = 0; i < 12; i += 3) {
                    // Vertices carry no texture coordinates or normals here; Minecraft's cuboid
                    // emits textured quads with UVs and face normals.
                    out.method_22918(m, f[i] / 16f, f[i + 1] / 16f, f[i + 2] / 16f).method_22915(r, g, b, a)
                        .method_22922(overlay).method_22916(light).method_1344();
                }
            }
        }
    }
}
