// Stand-in for Minecraft's VertexConsumer (yarn: net.minecraft.client.render.VertexConsumer), plain: vertices go to
// a recording consumer, the attributes are accepted and ignored.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface class_4588 {
    class_4588 method_22912(double x, double y, double z); // vertex

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) { // vertex
        Vector4f v = matrix.transform(new Vector4f(x, y, z, 1f));
        return method_22912(v.x, v.y, v.z);
    }

    default class_4588 method_22915(float red, float green, float blue, float alpha) { return this; } // color

    default class_4588 method_22913(float u, float v) { return this; } // texture

    default class_4588 method_22922(int overlay) { return this; } // overlay

    default class_4588 method_22916(int light) { return this; } // light


    default void method_1344() {} // next
}
