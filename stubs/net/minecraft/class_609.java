// Stand-in for Minecraft's SlimeEntityModel (yarn: net.minecraft.client.render.entity.model.SlimeEntityModel), plain: the inner cube with eyes and mouth.
package net.minecraft;

/**
 * Builds only the inner slime model; the game's class also provides the outer cube layer, which
 * this stub does not.
 */
public class class_609<T extends class_1297> extends class_583<T> {
    private final class_630 root;

    public class_609(class_630 root) { this.root = root; }

    public static class_5607 data() {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        root.method_32117("cube", class_5606.method_32108().method_32101(0, 16).method_32097(-3f, 17f, -3f, 6f, 6f, 6f), class_5603.field_27701);
        root.method_32117("right_eye", class_5606.method_32108().method_32101(32, 0).method_32097(-3.25f, 18f, -3.5f, 2f, 2f, 2f), class_5603.field_27701);
        root.method_32117("left_eye", class_5606.method_32108().method_32101(32, 4).method_32097(1.25f, 18f, -3.5f, 2f, 2f, 2f), class_5603.field_27701);
        root.method_32117("mouth", class_5606.method_32108().method_32101(32, 8).method_32097(0f, 21f, -3.5f, 1f, 1f, 1f), class_5603.field_27701);
        return class_5607.method_32110(data, 64, 32);
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}

    @Override
    public void method_2828(class_4587 m, class_4588 v, int light, int overlay, float r, float g, float b, float a) {
        root.method_22699(m, v, light, overlay, r, g, b, a);
    }
}
