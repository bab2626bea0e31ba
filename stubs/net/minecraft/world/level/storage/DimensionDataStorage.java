// Stand-in for Minecraft's DimensionDataStorage: one saved data object per type.
package net.minecraft.world.level.storage;

import java.util.*;

import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
	private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		// Unlike Minecraft, nothing is loaded from disk; absent types are constructed.
		return (T) cache.computeIfAbsent(type, key -> type.constructor().get());
	}

	public void saveAndReload() {
		cache.replaceAll(DimensionDataStorage::reload);
	}

	@SuppressWarnings("unchecked")
	private static <T extends SavedData> SavedData reload(SavedDataType<T> type, SavedData data) {
		return type.codec().decode(type.codec().encode((T) data));
	}
}
