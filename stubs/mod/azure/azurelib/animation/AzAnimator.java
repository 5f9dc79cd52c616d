// Stand-in for AzureLib's AzAnimator, plain: an animatable's controllers (registered once) and its animation file.
package mod.azure.azurelib.animation;

import mod.azure.azurelib.animation.controller.AzAnimationController;
import mod.azure.azurelib.animation.controller.AzAnimationControllerContainer;
import net.minecraft.class_2960;

public abstract class AzAnimator<T> {
    private final AzAnimationControllerContainer<T> controllerContainer = new AzAnimationControllerContainer<>();
    private boolean registered;

    public abstract void registerControllers(AzAnimationControllerContainer<T> container);

    public abstract class_2960 getAnimationLocation(T animatable);

    public AzAnimationControllerContainer<T> getAnimationControllerContainer() {
        if (!registered) {
            registered = true;
            registerControllers(controllerContainer);
        }
        return controllerContainer;
    }

    /** Brings every controller up to what the animatable is told to play; returns the playing animations ("a,b" or null). */
    public String animate(T animatable) {
        StringBuilder out = new StringBuilder();
        for (AzAnimationController<T> c : getAnimationControllerContainer().getAll()) {
            c.update(animatable);
            if (c.currentAnimation() != null) out.append(out.length() == 0 ? "" : ",").append(c.currentAnimation());
        }
        return out.length() == 0 ? null : out.toString();
    }
}
