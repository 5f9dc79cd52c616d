// Stand-in for AzureLib's AzEntityRenderer, plain: an entity renderer over a geo model; each render brings the
// entity's animator up to date (what AzCommand sent it) and draws model and texture into the buffer.
package mod.azure.azurelib.render.entity;

import java.util.Map;
import java.util.WeakHashMap;
import mod.azure.azurelib.animation.impl.AzEntityAnimator;
import mod.azure.azurelib.render.AzRendering;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public abstract class AzEntityRenderer<T extends class_1297> extends class_897<T> {
    private final AzEntityRendererConfig<T> config;
    private final Map<T, AzEntityAnimator<T>> animators = new WeakHashMap<>();

    protected AzEntityRenderer(AzEntityRendererConfig<T> config, class_5617.class_5618 context) {
        super(context);
        this.config = config;
    }

    @Override
    public class_2960 method_3931(T entity) { // getTexture
        return config.textureLocation();
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 buffers, int light) { // render
        AzEntityAnimator<T> animator = animators.computeIfAbsent(entity, e -> config.createAnimator());
        String animation = animator == null ? mod.azure.azurelib.animation.dispatch.command.AzCommand.currentAnimation(entity) : animator.animate(entity);
        matrices.method_22903();
        matrices.method_22905(config.scale(), config.scale(), config.scale());
        AzRendering.draw(config.modelLocation(), method_3931(entity), animation, matrices, buffers, light);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, buffers, light);
    }
}
