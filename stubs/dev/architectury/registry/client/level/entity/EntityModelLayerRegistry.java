// Stand-in for Architectury's EntityModelLayerRegistry, plain: model layer definitions, which the client reads
// through lookup(layer).
package dev.architectury.registry.client.level.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, Supplier<class_5607>> LAYERS = new LinkedHashMap<>();

    private EntityModelLayerRegistry() {}

    public static void register(class_5601 layer, Supplier<class_5607> definition) {
        LAYERS.put(layer, definition);
    }

    /** Host hook: the layer definition supplier for a model layer, or null. */
    public static Supplier<class_5607> lookup(class_5601 layer) {
        return LAYERS.get(layer);
    }
}
