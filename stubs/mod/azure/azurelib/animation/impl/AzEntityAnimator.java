// Stand-in for AzureLib's AzEntityAnimator, plain: the animator base for entities.
package mod.azure.azurelib.animation.impl;

import mod.azure.azurelib.animation.AzAnimator;
import net.minecraft.class_1297;

public abstract class AzEntityAnimator<T extends class_1297> extends AzAnimator<T> {
    protected AzEntityAnimator() {}
}
