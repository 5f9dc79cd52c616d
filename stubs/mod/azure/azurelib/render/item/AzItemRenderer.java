// Stand-in for AzureLib's AzItemRenderer, plain: draws an item's geo model in hand/world and in the GUI; the
// client's item rendering calls it for items registered in AzItemRendererRegistry.
package mod.azure.azurelib.render.item;

import mod.azure.azurelib.animation.impl.AzItemAnimator;
import mod.azure.azurelib.render.AzRendering;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

public class AzItemRenderer {
    private final AzItemRendererConfig config;
    private final AzItemAnimator animator;

    public AzItemRenderer(AzItemRendererConfig config) {
        this.config = config;
        this.animator = config.createAnimator();
    }

    public void renderByItem(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 buffers, int light) {
        draw(stack, matrices, buffers, light);
    }

    public void renderByGui(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 buffers, int light) {
        draw(stack, matrices, buffers, light);
    }

    private void draw(class_1799 stack, class_4587 matrices, class_4597 buffers, int light) {
        String animation = animator == null ? null : animator.animate(stack);
        matrices.method_22903();
        if (config.useNewOffset()) matrices.method_22904(0.5, 0.5, 0.5);
        AzRendering.draw(config.modelLocation(), config.textureLocation(), animation, matrices, buffers, light);
        matrices.method_22909();
    }
}
