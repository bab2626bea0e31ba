// Stand-in for Minecraft's Language: en_us texts from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;

import net.minecraft.server.packs.resources.*;

public class Language {
	private static Language instance;
	private final Map<String, String> texts = new HashMap<>();

	private Language() {
		ResourceManager.listResources("assets").forEach((path, url) -> {
			if (!path.endsWith("/lang/en_us.json")) return;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
			} catch (Exception e) {
				// A malformed file stops loading here, whereas Minecraft logs the error and goes
				// on.
				throw new IllegalStateException("Failed to load " + path, e);
			}
		});
	}

	public static synchronized Language getInstance() {
		if (instance == null) instance = new Language();
		return instance;
	}

	public String getOrDefault(String key) {
		return texts.getOrDefault(key, key);
	}
}
