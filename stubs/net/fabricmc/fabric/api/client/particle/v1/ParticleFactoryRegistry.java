// Stand-in for Fabric API's ParticleFactoryRegistry, plain: also the one store of particle factories that
// Architectury's ParticleProviderRegistry registers into; the client gets them through lookup(type).
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private static final Map<class_2396<?>, Function<ParticleSprites, ? extends class_707<?>>> PENDING = new IdentityHashMap<>();
    private static final Map<class_2396<?>, class_707<?>> CREATED = new IdentityHashMap<>();

    private ParticleFactoryRegistry() {}

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        store(type, factory::create);
    }

    /** Shared store (Fabric's and Architectury's registrations); a later registration replaces an earlier one. */
    public static synchronized void store(class_2396<?> type, Function<ParticleSprites, ? extends class_707<?>> factory) {
        if (type == null) throw new IllegalArgumentException("particle type is null (not registered yet?)");
        PENDING.put(type, factory);
        CREATED.remove(type);
    }

    /** Host hook: the factory for a particle type (made once, with the type's sprites), or null. */
    public static synchronized class_707<?> lookup(class_2396<?> type) {
        class_707<?> made = CREATED.get(type);
        if (made == null && PENDING.containsKey(type)) {
            made = PENDING.get(type).apply(new ParticleSprites(type));
            CREATED.put(type, made);
        }
        return made;
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
