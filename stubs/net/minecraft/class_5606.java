// Stand-in for Minecraft's ModelPartBuilder (yarn: net.minecraft.client.model.ModelPartBuilder), plain: collects
// cuboids (position, size, texture offset).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5606 {
    final List<float[]> cuboids = new ArrayList<>(); // {x, y, z, sizeX, sizeY, sizeZ, u, v}
    private int u, v;

    public static class_5606 method_32108() { return new class_5606(); } // create

    public class_5606 method_32101(int u, int v) { // uv
        this.u = u;
        this.v = v;
        return this;
    }

    public class_5606 method_32097(float x, float y, float z, float sizeX, float sizeY, float sizeZ) { // cuboid
        cuboids.add(new float[]{x, y, z, sizeX, sizeY, sizeZ, u, v});
        return this;
    }
}
