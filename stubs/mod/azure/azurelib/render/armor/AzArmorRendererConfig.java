// Stand-in for AzureLib's AzArmorRendererConfig, plain: model, texture and animator of an armor renderer.
package mod.azure.azurelib.render.armor;

import java.util.function.Supplier;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import net.minecraft.class_2960;

public final class AzArmorRendererConfig {
    private final class_2960 model;
    private final class_2960 texture;
    private final Supplier<? extends AzItemAnimator> animatorProvider;

    private AzArmorRendererConfig(Builder b) {
        this.model = b.model;
        this.texture = b.texture;
        this.animatorProvider = b.animatorProvider;
    }

    public static Builder builder(class_2960 model, class_2960 texture) {
        return new Builder(model, texture);
    }

    public class_2960 modelLocation() { return model; }

    public class_2960 textureLocation() { return texture; }

    public AzItemAnimator createAnimator() {
        return animatorProvider == null ? null : animatorProvider.get();
    }

    public static final class Builder {
        private final class_2960 model;
        private final class_2960 texture;
        private Supplier<? extends AzItemAnimator> animatorProvider;

        private Builder(class_2960 model, class_2960 texture) {
            this.model = model;
            this.texture = texture;
        }

        public Builder setAnimatorProvider(Supplier<? extends AzItemAnimator> provider) {
            this.animatorProvider = provider;
            return this;
        }

        public AzArmorRendererConfig build() {
            return new AzArmorRendererConfig(this);
        }
    }
}
