// Stand-in for Minecraft's TagValueOutput: writes values into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;

public class TagValueOutput implements ValueOutput {
	private final CompoundTag tag = new CompoundTag();

	/**
	 * Ignores both arguments; Minecraft reports problems through the reporter and encodes with
	 * registry-aware ops.
	 */
	public static TagValueOutput createWithContext(ProblemReporter reporter, RegistryAccess registries) {
		return new TagValueOutput();
	}

	@Override
	public void putString(String key, String value) {
		tag.putString(key, value);
	}

	@Override
	public void putInt(String key, int value) {
		tag.putInt(key, value);
	}

	@Override
	public void putFloat(String key, float value) {
		tag.putFloat(key, value);
	}

	@Override
	public <T> void store(String key, Codec<T> codec, T value) {
		tag.store(key, codec, value);
	}

	public CompoundTag buildResult() {
		return tag;
	}
}
