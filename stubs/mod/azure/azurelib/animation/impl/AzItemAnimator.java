// Stand-in for AzureLib's AzItemAnimator, plain: the animator base for item stacks (items and armor).
package mod.azure.azurelib.animation.impl;

import mod.azure.azurelib.animation.AzAnimator;
import net.minecraft.class_1799;

public abstract class AzItemAnimator extends AzAnimator<class_1799> {
    protected AzItemAnimator() {}
}
