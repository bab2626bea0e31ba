// Stand-in for Minecraft's DimensionDataStorage: one saved data object per type.
package net.minecraft.world.level.storage;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
	private final Map<Identifier, SavedData> cache = new LinkedHashMap<>();
	private final Map<Identifier, SavedDataType<?>> types = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		types.put(type.id(), type);
		return (T) cache.computeIfAbsent(type.id(), id -> type.constructor().get());
	}

	public void saveAndReload() {
		types.values().forEach(this::reload);
	}

	@SuppressWarnings("unchecked")
	private <T extends SavedData> void reload(SavedDataType<T> type) {
		cache.put(type.id(), type.codec().decode(type.codec().encode((T) cache.get(type.id()))));
	}
}
