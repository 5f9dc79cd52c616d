// Stand-in for Minecraft's GhastEntityModel (yarn: net.minecraft.client.render.entity.model.GhastEntityModel), plain: a body and nine swaying tentacles.
package net.minecraft;

public class class_567<T extends class_1297> extends class_583<T> {
    private final class_630 body;
    private final class_630[] tentacles = new class_630[9];

    public class_567(class_630 root) {
        body = root.method_32086("body");
        for (int i = 0; i < tentacles.length; i++) tentacles[i] = root.method_32086("tentacle" + i);
    }

    public static class_5607 data() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("body", class_5606.method_32108().method_32101(0, 0).method_32097(-8f, -8f, -8f, 16f, 16f, 16f), class_5603.method_32090(0f, 17.6f, 0f));
        for (int i = 0; i < 9; i++) {
            float x = ((i % 3) - (i / 3 % 2) * 0.5f + 0.25f) / 2f * 2f - 1f;
            float z = (i / 3f) / 2f * 2f - 1f;
            // Lengths here are 9 plus i modulo 4; Minecraft's ghast takes each tentacle length
            // from a seeded random between 8 and 14.
            root.method_32117("tentacle" + i, class_5606.method_32108().method_32101(0, 0).method_32097(-1f, 0f, -1f, 2f, 9f + i % 4, 2f), class_5603.method_32090(x * 5f, 24.6f, z * 5f));
        }
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        for (int i = 0; i < tentacles.length; i++) tentacles[i].field_3654 = 0.2f * (float) Math.sin(animationProgress * 0.3f + i) + 0.4f;
    }

    @Override
    public void method_2828(class_4587 m, class_4588 v, int light, int overlay, float r, float g, float b, float a) {
        renderParts(m, v, light, overlay, r, g, b, a, body);
        renderParts(m, v, light, overlay, r, g, b, a, tentacles);
    }
}
