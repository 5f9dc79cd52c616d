// Stand-in for Architectury's ParticleProviderRegistry, plain: registers into the same store as Fabric's
// ParticleFactoryRegistry (lookup there).
package dev.architectury.registry.client.particle;

import dev.architectury.registry.registries.RegistrySupplier;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleProviderRegistry {
    private ParticleProviderRegistry() {}

    public static <T extends class_2394> void register(RegistrySupplier<? extends class_2396<T>> type, DeferredParticleProvider<T> provider) {
        type.listen(t -> ParticleFactoryRegistry.store(t, provider::create));
    }

    public interface ExtendedSpriteSet extends class_4002 {
    }

    @FunctionalInterface
    public interface DeferredParticleProvider<T extends class_2394> {
        class_707<T> create(ExtendedSpriteSet spriteSet);
    }
}
