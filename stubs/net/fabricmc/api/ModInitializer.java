// Stand-in for Fabric Loader's ModInitializer: the `main` entrypoint, called first by the Launcher.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
