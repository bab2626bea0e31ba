// Stand-in for Minecraft's Holder: a registry entry.
package net.minecraft.core;

import com.mojang.datafixers.util.*;

import net.minecraft.resources.*;

public interface Holder<T> {
	T value();

	Either<ResourceKey<T>, T> unwrap();

	class Reference<T> implements Holder<T> {
		private final ResourceKey<T> key;
		private final T value;

		public Reference(ResourceKey<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() {
			return key;
		}

		@Override
		public T value() {
			return value;
		}

		@Override
		public Either<ResourceKey<T>, T> unwrap() {
			return Either.left(key);
		}

		@Override
		public String toString() {
			return "Reference{" + key + "=" + value + "}";
		}
	}
}
