// Stand-in for AzureLib's AzArmorRenderer, plain: draws a worn armor piece's geo model; the client's armor drawing
// calls render(...) for items registered in AzArmorRendererRegistry.
package mod.azure.azurelib.render.armor;

import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.AzRendering;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public class AzArmorRenderer {
    private final AzArmorRendererConfig config;
    private final AzItemAnimator animator;

    public AzArmorRenderer(AzArmorRendererConfig config) {
        this.config = config;
        this.animator = config.createAnimator();
    }

    /** Draws the piece worn by the entity. */
    public void render(class_1309 wearer, class_1799 stack, class_4587 matrices, class_4597 buffers, int light) {
        String animation = animator == null ? null : animator.animate(stack);
        AzRendering.draw(config.modelLocation(), config.textureLocation(), animation, matrices, buffers, light);
    }
}
