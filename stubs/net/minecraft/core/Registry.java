// Stand-in for Minecraft's Registry: values in registration order under their ids.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;

import net.minecraft.resources.*;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
		registry.add(id, value);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registry.add(key.identifier(), value);
		return value;
	}

	@SuppressWarnings("unchecked")
	private void add(Identifier id, Object value) {
		// Registration is never refused for coming late here, whereas Minecraft throws once a
		// registry is frozen after startup.
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key);
		Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), (T) value);
		byId.put(id, holder);
		byValue.put((T) value, holder);
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
		return byId.values().stream().collect(Collectors.toMap(Holder.Reference::key, Holder.Reference::value, (a, b) -> a, LinkedHashMap::new)).entrySet();
	}

	public Stream<T> stream() {
		return byId.values().stream().map(Holder.Reference::value);
	}

	/**
	 * Unknown ids give null even for blocks and items, where Minecraft's defaulted registries give
	 * air.
	 */
	public T getValue(Identifier id) {
		return getOptional(id).orElse(null);
	}

	public Optional<T> getOptional(Identifier id) {
		return Optional.ofNullable(byId.get(id)).map(Holder.Reference::value);
	}

	public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
		return Optional.ofNullable(byId.get(key.identifier()));
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
		return get(key).orElseThrow(() -> new IllegalStateException("Missing key in " + this.key + ": " + key));
	}

	public T getValueOrThrow(ResourceKey<T> key) {
		return getOrThrow(key).value();
	}

	public Identifier getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key().identifier();
	}
}
