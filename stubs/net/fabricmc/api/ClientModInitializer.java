// Stand-in for the mod loader's API: the client entrypoint that the loader calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
