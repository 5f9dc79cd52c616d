// Stand-in for AzureLib's AzEntityRendererConfig, plain: model, texture, scale and animator of an entity renderer.
package mod.azure.azurelib.render.entity;

import java.util.function.Supplier;
import mod.azure.azurelib.animation.impl.AzEntityAnimator;
import net.minecraft.class_1297;
import net.minecraft.class_2960;

public final class AzEntityRendererConfig<T extends class_1297> {
    private final class_2960 model;
    private final class_2960 texture;
    private final float scale;
    private final Supplier<? extends AzEntityAnimator<T>> animatorProvider;

    private AzEntityRendererConfig(Builder<T> b) {
        this.model = b.model;
        this.texture = b.texture;
        this.scale = b.scale;
        this.animatorProvider = b.animatorProvider;
    }

    public static <T extends class_1297> Builder<T> builder(class_2960 model, class_2960 texture) {
        return new Builder<>(model, texture);
    }

    public class_2960 modelLocation() { return model; }

    public class_2960 textureLocation() { return texture; }

    public float scale() { return scale; }

    /** A new animator, or null when the renderer has none. */
    public AzEntityAnimator<T> createAnimator() {
        return animatorProvider == null ? null : animatorProvider.get();
    }

    public static final class Builder<T extends class_1297> {
        private final class_2960 model;
        private final class_2960 texture;
        private float scale = 1.0f;
        private Supplier<? extends AzEntityAnimator<T>> animatorProvider;

        private Builder(class_2960 model, class_2960 texture) {
            this.model = model;
            this.texture = texture;
        }

        public Builder<T> setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder<T> setAnimatorProvider(Supplier<? extends AzEntityAnimator<T>> provider) {
            this.animatorProvider = provider;
            return this;
        }

        public AzEntityRendererConfig<T> build() {
            return new AzEntityRendererConfig<>(this);
        }
    }
}
