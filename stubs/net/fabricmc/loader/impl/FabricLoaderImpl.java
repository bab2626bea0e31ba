// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and runs its entrypoints once.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FabricLoaderImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger(FabricLoaderImpl.class);
    private static boolean loaded;

    public static synchronized void load(boolean dataGeneration) throws Exception {
        if (loaded && !dataGeneration) return;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                LOGGER.info("Loading mod {} {}", mod.get("id").getAsString(), mod.get("version").getAsString());
                mods.add(mod);
            }
        }
        if (dataGeneration) {
            for (Object entrypoint : entrypoints(mods, "fabric-datagen")) ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
            return;
        }
        loaded = true;
        for (Object entrypoint : entrypoints(mods, "main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints(mods, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
    }

    private static List<Object> entrypoints(List<JsonObject> mods, String name) throws Exception {
        List<Object> out = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(name)) continue;
            for (JsonElement className : entrypoints.getAsJsonArray(name)) {
                out.add(Class.forName(className.getAsString(), true, Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance());
            }
        }
        return out;
    }
}
