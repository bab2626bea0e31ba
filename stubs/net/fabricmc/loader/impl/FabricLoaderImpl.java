// Stand-in for Fabric Loader: reads each fabric.mod.json on the classpath and runs its entrypoints once.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import org.slf4j.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;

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
		// Client entrypoints run here beside the main ones, and no "server" list is read, whereas
		// Fabric Loader on a dedicated server runs "main" then "server" and skips "client".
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
