// Stand-in for Minecraft's SilverfishEntityModel (yarn: net.minecraft.client.render.entity.model.SilverfishEntityModel), plain: seven body segments that wiggle.
package net.minecraft;

public class class_604<T extends class_1297> extends class_583<T> {
    private static final int[][] SEGMENT_SIZES = {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {3, 3, 3}, {2, 2, 3}, {2, 1, 2}, {1, 1, 2}};
    private final class_630 root;
    private final class_630[] segments = new class_630[SEGMENT_SIZES.length];

    public class_604(class_630 root) {
        this.root = root;
        for (int i = 0; i < segments.length; i++) segments[i] = root.method_32086("segment" + i);
    }

    public static class_5607 data() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        float z = -3.5f;
        for (int i = 0; i < SEGMENT_SIZES.length; i++) {
            int[] s = SEGMENT_SIZES[i];
            // Texture offsets step down four rows per segment here, unlike Minecraft's own
            // per-segment offsets, and Minecraft's model also has three outer layer parts that
            // follow the segments, which this stub leaves out.
            root.method_32117("segment" + i, class_5606.method_32108().method_32101(0, i * 4).method_32097(s[0] * -0.5f, 0f, s[2] * -0.5f, s[0], s[1], s[2]), class_5603.method_32090(0f, 24f - s[1], z));
            if (i < SEGMENT_SIZES.length - 1) z += (s[2] + SEGMENT_SIZES[i + 1][2]) * 0.5f;
        }
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        for (int i = 0; i < segments.length; i++) {
            segments[i].field_3675 = (float) Math.cos(animationProgress * 0.9f + i * 0.15f * Math.PI) * (float) Math.PI * 0.05f * (1 + Math.abs(i - 2));
            segments[i].field_3657 = (float) Math.sin(animationProgress * 0.9f + i * 0.15f * Math.PI) * (float) Math.PI * 0.2f * Math.abs(i - 2);
        }
    }

    @Override
    public void method_2828(class_4587 m, class_4588 v, int light, int overlay, float r, float g, float b, float a) {
        root.method_22699(m, v, light, overlay, r, g, b, a);
    }
}
