// Stand-in for Architectury's EntityAttributeRegistry, plain: default attributes per entity type, which living
// entities read through lookup(type) when they are created.
package dev.architectury.registry.level.entity;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class EntityAttributeRegistry {
    private static final Map<Supplier<? extends class_1299<?>>, Supplier<class_5132.class_5133>> PENDING = new LinkedHashMap<>();
    private static final Map<class_1299<?>, class_5132> BUILT = new IdentityHashMap<>();

    private EntityAttributeRegistry() {}

    public static void register(Supplier<? extends class_1299<? extends class_1309>> type, Supplier<class_5132.class_5133> attributes) {
        PENDING.put(type, attributes);
    }

    /** Host hook: the default attribute container of an entity type (built once from its builder), or null. */
    public static synchronized class_5132 lookup(class_1299<?> type) {
        class_5132 built = BUILT.get(type);
        if (built != null) return built;
        for (Map.Entry<Supplier<? extends class_1299<?>>, Supplier<class_5132.class_5133>> e : PENDING.entrySet()) {
            if (e.getKey() instanceof RegistrySupplier<?> rs && !rs.isPresent()) continue;
            if (e.getKey().get() == type) {
                built = e.getValue().get().method_26866();
                BUILT.put(type, built);
                return built;
            }
        }
        return null;
    }
}
