// Stand-in for Minecraft's CompoundTag, kept as a Gson JSON object.
package net.minecraft.nbt;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;

public class CompoundTag {
	private final JsonObject json;

	public CompoundTag() {
		this(new JsonObject());
	}

	public CompoundTag(JsonObject json) {
		this.json = json;
	}

	public void putString(String key, String value) {
		json.addProperty(key, value);
	}

	public void putInt(String key, int value) {
		json.addProperty(key, value);
	}

	public void putFloat(String key, float value) {
		json.addProperty(key, value);
	}

	/**
	 * Values of another type are converted or throw here; Minecraft's getters give empty instead.
	 */
	public Optional<String> getString(String key) {
		return json.has(key) ? Optional.of(json.get(key).getAsString()) : Optional.empty();
	}

	public Optional<Integer> getInt(String key) {
		return json.has(key) ? Optional.of(json.get(key).getAsInt()) : Optional.empty();
	}

	public Optional<Float> getFloat(String key) {
		return json.has(key) ? Optional.of(json.get(key).getAsFloat()) : Optional.empty();
	}

	public <T> void store(String key, Codec<T> codec, T value) {
		json.add(key, codec.encode(value));
	}

	public <T> Optional<T> read(String key, Codec<T> codec) {
		return json.has(key) ? Optional.of(codec.decode(json.get(key))) : Optional.empty();
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
