// Stand-in for Fabric API's FabricDataGenerator, plain: packs of providers, runAll() runs them in order.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2405;

/**
 * Providers here run at once, one after another in pack and add order, straight into the output
 * folder; runAll is the host's own hook.
 */
public final class FabricDataGenerator {
    private final FabricDataOutput output;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(Path outputRoot, String modId) {
        this.output = new FabricDataOutput(outputRoot, modId);
    }

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** Runs every provider of every pack; returns the provider names in run order. */
    public List<String> runAll() throws IOException {
        List<String> names = new ArrayList<>();
        for (Pack pack : packs) {
            for (class_2405 provider : pack.providers) {
                provider.run(output.getOutputFolder());
                names.add(provider.method_10321());
            }
        }
        return names;
    }

    public final class Pack {
        private final List<class_2405> providers = new ArrayList<>();

        private Pack() {}

        public <T extends class_2405> T addProvider(Factory<T> factory) {
            T provider = factory.create(output);
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface Factory<T extends class_2405> {
            T create(FabricDataOutput output);
        }
    }
}
