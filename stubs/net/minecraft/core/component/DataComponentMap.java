// Stand-in for Minecraft's DataComponentMap: a stack's components by type.
package net.minecraft.core.component;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

@SuppressWarnings("unchecked")
public class DataComponentMap implements DataComponentGetter {
	public static final Codec<DataComponentMap> CODEC = Codec.of(json -> {
		DataComponentMap map = new DataComponentMap();
		json.getAsJsonObject().entrySet().forEach(entry -> {
			DataComponentType<Object> type = (DataComponentType<Object>) BuiltInRegistries.DATA_COMPONENT_TYPE.getOptional(Identifier.parse(entry.getKey()))
				.orElseThrow(() -> new IllegalArgumentException("Unknown component " + entry.getKey()));
			map.set(type, type.codecOrThrow().decode(entry.getValue()));
		});
		return map;
	}, map -> {
		JsonObject object = new JsonObject();
		map.values.forEach((type, value) -> object.add(type.toString(), ((DataComponentType<Object>) type).codecOrThrow().encode(value)));
		return object;
	});
	private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

	@Override
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) values.get(type);
	}

	/**
	 * Minecraft's DataComponentMap has no setter and is immutable; changes there go through
	 * PatchedDataComponentMap.
	 */
	public <T> T set(DataComponentType<T> type, T value) {
		return (T) values.put(type, value);
	}

	public DataComponentMap copy() {
		DataComponentMap out = new DataComponentMap();
		out.values.putAll(values);
		return out;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DataComponentMap map && map.values.equals(values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
