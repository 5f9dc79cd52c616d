// Stand-in for AzureLib's AzItemRendererConfig, plain: model, texture and animator of an item renderer.
package mod.azure.azurelib.render.item;

import java.util.function.Supplier;
import mod.azure.azurelib.animation.impl.AzItemAnimator;
import net.minecraft.class_2960;

public final class AzItemRendererConfig {
    private final class_2960 model;
    private final class_2960 texture;
    private final boolean newOffset;
    private final Supplier<? extends AzItemAnimator> animatorProvider;

    private AzItemRendererConfig(Builder b) {
        this.model = b.model;
        this.texture = b.texture;
        this.newOffset = b.newOffset;
        this.animatorProvider = b.animatorProvider;
    }

    public static Builder builder(class_2960 model, class_2960 texture) {
        return new Builder(model, texture);
    }

    public class_2960 modelLocation() { return model; }

    public class_2960 textureLocation() { return texture; }

    public boolean useNewOffset() { return newOffset; }

    public AzItemAnimator createAnimator() {
        return animatorProvider == null ? null : animatorProvider.get();
    }

    public static final class Builder {
        private final class_2960 model;
        private final class_2960 texture;
        private boolean newOffset;
        private Supplier<? extends AzItemAnimator> animatorProvider;

        private Builder(class_2960 model, class_2960 texture) {
            this.model = model;
            this.texture = texture;
        }

        public Builder useNewOffset(boolean value) {
            this.newOffset = value;
            return this;
        }

        public AzItemRendererConfig build() {
            return new AzItemRendererConfig(this);
        }
    }
}
