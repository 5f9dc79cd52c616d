// Stand-in for Minecraft's EntityModelLoader (yarn: net.minecraft.client.render.entity.model.EntityModelLoader), plain: bakes a layer from the registered definitions (EntityModelLayerRegistry) or the plain vanilla ones.
package net.minecraft;

import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import java.util.function.Supplier;

public class class_5599 {
    public class_630 method_32072(class_5601 layer) { // getModelPart
        Supplier<class_5607> data = EntityModelLayerRegistry.lookup(layer);
        if (data == null) data = class_5602.vanilla(layer);
        if (data == null) throw new IllegalArgumentException("No model for layer " + layer);
        return data.get().method_32109();
    }
}
