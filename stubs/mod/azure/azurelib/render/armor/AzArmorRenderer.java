// Stand-in for AzureLib's AzArmorRenderer, plain: draws a worn armor piece's geo model; the client's armor drawing
// calls render(...) for items registered in AzArmorRendererRegistry.
package mod.azure.azurelib.render.armor;

import mod.azure.azurelib.animation.impl.AzItemAnimator;

public class AzArmorRenderer {
    private final AzArmorRendererConfig config;
    private final AzItemAnimator animator;

    public AzArmorRenderer(AzArmorRendererConfig config) {
        this.config = config;
        this.animator = config.createAnimator();
    }
}
