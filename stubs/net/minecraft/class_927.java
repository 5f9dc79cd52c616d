// Stand-in for Minecraft's MobEntityRenderer (yarn: net.minecraft.client.render.entity.MobEntityRenderer), plain:
// a living entity renderer whose label check is overridable by the mod.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) { super(context, model, shadowRadius); }

    @Override
    protected boolean method_3921(T entity) { return method_4071(entity); }

    protected boolean method_4071(T entity) { return super.method_3921(entity); } // hasLabel
}
