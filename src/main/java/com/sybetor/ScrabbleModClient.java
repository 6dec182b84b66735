/*
 * Adds two client key bindings and polls them at the end of every client tick. Z opens the
 * settings screen when no screen is shown, or closes it when it is the one shown. X flips the
 * shared enabled flag, saves it and shows an ON/OFF message to the player. The config is loaded
 * first, so the tick handler and the screen always read the shared ScrabbleConfigManager.config.
 */
package com.sybetor;

import com.sybetor.config.ScrabbleConfigManager;
import com.sybetor.gui.ScrabbleScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ScrabbleModClient implements ClientModInitializer {

    public static class_304 openMenuKeyBinding;
    public static class_304 toggleModKeyBinding;

    @Override
    public void onInitializeClient() {
        // Loaded before the bindings and tick handler are registered, so anything that reads the
        // config later finds it already filled.
        ScrabbleConfigManager.loadConfig();

        openMenuKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.scrabble.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Z,
                class_304.class_11900.field_62556
        ));

        toggleModKeyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.scrabble.toggle_mod",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_X,
                class_304.class_11900.field_62556
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // A while loop, not an if, so several presses queued within one tick are each handled
            // in turn.
            while (openMenuKeyBinding.method_1436()) {
                // Any other open screen is left alone. The key only opens the screen from gameplay
                // and only closes a ScrabbleScreen.
                if (client.field_1755 == null) {
                    client.method_1507(new ScrabbleScreen());
                } else if (client.field_1755 instanceof ScrabbleScreen) {
                    client.method_1507(null);
                }
            }

            while (toggleModKeyBinding.method_1436()) {
                // The flag is saved right away, so the toggle survives a restart even if the
                // screen is never opened.
                ScrabbleConfigManager.config.enabled = !ScrabbleConfigManager.config.enabled;
                ScrabbleConfigManager.saveConfig();
                // The message is skipped while there is no player, but the flag still changes and
                // is saved.
                if (client.field_1724 != null) {
                    client.field_1724.method_7353(class_2561.method_30163("Scrabble Mod: " + (ScrabbleConfigManager.config.enabled ? "ON" : "OFF")), true);
                }
            }
        });
    }
}
