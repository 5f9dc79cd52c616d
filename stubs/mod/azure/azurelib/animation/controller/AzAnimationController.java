// Stand-in for AzureLib's AzAnimationController, plain: a named controller of an animator; for entities it plays
// what AzCommand last sent to that controller.
package mod.azure.azurelib.animation.controller;

import mod.azure.azurelib.animation.AzAnimator;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import net.minecraft.class_1297;

public final class AzAnimationController<T> {
    private final String name;
    private AzCommand.Playing playing;

    private AzAnimationController(String name) {
        this.name = name;
    }

    public static <T> Builder<T> builder(AzAnimator<T> animator, String name) {
        return new Builder<>(animator, name);
    }

    public String name() {
        return name;
    }

    public String currentAnimation() {
        return playing == null ? null : playing.animation();
    }

    /** Takes what the animatable was last told to play on this controller. */
    public void update(T animatable) {
        playing = animatable instanceof class_1297 e ? AzCommand.playing(e, name) : null;
    }

    /** The animator argument only fixes the controller's animatable type. */
    public static final class Builder<T> {
        private final String name;

        private Builder(AzAnimator<T> animator, String name) {
            this.name = name;
        }

        public AzAnimationController<T> build() {
            return new AzAnimationController<>(name);
        }
    }
}
