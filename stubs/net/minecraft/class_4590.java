// Stand-in for Minecraft's AffineTransformation (yarn: net.minecraft.util.math.AffineTransformation), plain: translation, rotations and scale over joml.
package net.minecraft;

import org.joml.*;

public final class class_4590 {
    private final Vector3f translation, scale;
    private final Quaternionf leftRotation, rightRotation;

    public class_4590(Vector3f translation, Quaternionf leftRotation, Vector3f scale, Quaternionf rightRotation) {
        this.translation = translation != null ? new Vector3f(translation) : new Vector3f();
        this.leftRotation = leftRotation != null ? new Quaternionf(leftRotation) : new Quaternionf();
        this.scale = scale != null ? new Vector3f(scale) : new Vector3f(1, 1, 1);
        this.rightRotation = rightRotation != null ? new Quaternionf(rightRotation) : new Quaternionf();
    }

    public static class_4590 method_22931() { return new class_4590(null, null, null, null); } // identity

    /** Host: where a point of the drawn model lands (the game's matrix: translation, left rotation, scale, right rotation). */
    public Vector3f hostApply(Vector3f p) { return rightRotation.transform(new Vector3f(p)).mul(scale).rotate(leftRotation).add(translation); }


    /**
     * Compares the four parts, where Minecraft compares the composed matrix, so equal matrices
     * built from different parts differ here.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_4590 t && t.translation.equals(translation) && t.leftRotation.equals(leftRotation) && t.scale.equals(scale) && t.rightRotation.equals(rightRotation);
    }
    @Override public int hashCode() { return java.util.Objects.hash(translation, leftRotation, scale, rightRotation); }
    @Override public String toString() { return "Transformation[translation=" + translation + ", leftRotation=" + leftRotation + ", scale=" + scale + ", rightRotation=" + rightRotation + "]"; }
}
