// Stand-in for the mod loader: gives the config folder, and loads a mod from its fabric.mod.json
// as the loader does: the mixin configs' HEAD injections into the client, then the client entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import org.spongepowered.asm.mixin.injection.Inject;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    // The game directory is the working directory.
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public void loadMods(class_310 client) throws ReflectiveOperationException {
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement mixins : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(mixins.getAsString());
            for (JsonElement name : config.getAsJsonArray("client")) {
                // The Mixin library merges mixin methods into the target class and never
                // constructs the mixin; this stub instead makes one instance and calls its methods
                // by reflection, matched on the target method's name alone.
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                Constructor<?> constructor = mixin.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object instance = constructor.newInstance();
                for (Method method : mixin.getDeclaredMethods()) {
                    Inject inject = method.getAnnotation(Inject.class);
                    // Only the first At is read, and injection points other than HEAD, which Mixin
                    // would apply, are dropped.
                    if (inject == null || !inject.at()[0].value().equals("HEAD")) continue;
                    method.setAccessible(true);
                    for (String target : inject.method()) {
                        client.heads.computeIfAbsent(target, key -> new ArrayList<>()).add(callback -> {
                            try {
                                method.invoke(instance, callback);
                            } catch (ReflectiveOperationException e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                }
            }
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getResourceAsStream("/" + resource))).getAsJsonObject();
    }
}
