/*
 * Keeps the client settings in one shared static object, read from and written to scrabble.json in
 * the loader's config folder as pretty-printed JSON.
 */
package com.sybetor.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ScrabbleConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("scrabble.json");

    public static ScrabbleConfig config = new ScrabbleConfig();

    // With no saved file the defaults are used.
    public static void loadConfig() {
        try {
            config = Files.exists(FILE) ? GSON.fromJson(Files.readString(FILE), ScrabbleConfig.class) : new ScrabbleConfig();
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }

    public static void saveConfig() {
        try {
            // The config folder may not exist on a first save; createDirectories does nothing if
            // it already does.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
