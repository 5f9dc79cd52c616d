// Stand-in for Fabric API's DataGeneratorEntrypoint (the "fabric-datagen" entrypoint), plain: only what the mod calls.
package net.fabricmc.fabric.api.datagen.v1;

@FunctionalInterface
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
