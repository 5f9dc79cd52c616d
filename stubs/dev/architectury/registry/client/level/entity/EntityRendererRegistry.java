// Stand-in for Architectury's EntityRendererRegistry, plain: renderer factories per entity type, which the client
// reads through lookup(type).
package dev.architectury.registry.client.level.entity;

import dev.architectury.registry.registries.RegistrySupplier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<Supplier<? extends class_1299<?>>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {}

    public static <T extends class_1297> void register(Supplier<? extends class_1299<? extends T>> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** Host hook: the renderer factory registered for an entity type, or null. */
    public static class_5617<?> lookup(class_1299<?> type) {
        class_5617<?> found = null;
        for (Map.Entry<Supplier<? extends class_1299<?>>, class_5617<?>> e : FACTORIES.entrySet()) {
            if (e.getKey() instanceof RegistrySupplier<?> rs && !rs.isPresent()) continue;
            if (e.getKey().get() == type) found = e.getValue();
        }
        return found;
    }
}
