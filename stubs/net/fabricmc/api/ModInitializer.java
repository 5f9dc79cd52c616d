// Stand-in for Fabric Loader's ModInitializer (the "main" entrypoint), plain: only what the mod calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
