// Stand-in for Fabric API's DynamicRegistries: data-driven registries that a starting server loads.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class DynamicRegistries {
	private static final List<Entry<?>> REGISTRIES = new ArrayList<>();

	public record Entry<T>(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
	}

	/**
	 * Only records key and codec; this stub syncs nothing to clients.
	 */
	public static <T> void registerSynced(ResourceKey<? extends Registry<T>> key, Codec<T> codec) {
		REGISTRIES.add(new Entry<>(key, codec));
	}

	public static List<Entry<?>> getDynamicRegistries() {
		return REGISTRIES;
	}
}
