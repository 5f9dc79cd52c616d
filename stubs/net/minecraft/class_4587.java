// Stand-in for Minecraft's MatrixStack (yarn: net.minecraft.client.util.math.MatrixStack), plain: a stack of JOML
// matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22903() { // push
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22909() { // pop
        if (stack.size() == 1) throw new IllegalStateException("MatrixStack popped more often than pushed");
        stack.pop();
    }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); } // translate

    public void method_46416(float x, float y, float z) { stack.peek().position.translate(x, y, z); } // translate

    public void method_22905(float x, float y, float z) { // scale
        class_4665 top = stack.peek();
        top.position.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0) top.normal.scale(-1);
        } else {
            // Non-uniform scales put plain reciprocals into the normal matrix, while Minecraft's
            // MatrixStack also divides them by the cube root of their product, so normal lengths
            // here may differ from the game's.
            top.normal.scale(1f / x, 1f / y, 1f / z);
        }
    }

    public void method_22907(Quaternionf rotation) { // multiply
        class_4665 top = stack.peek();
        top.position.rotate(rotation);
        top.normal.rotate(rotation);
    }

    public class_4665 method_23760() { return stack.peek(); } // peek

    public static final class class_4665 { // Entry
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() { return position; } // getPositionMatrix

    }
}
