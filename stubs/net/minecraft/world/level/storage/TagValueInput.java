// Stand-in for Minecraft's TagValueInput: reads values from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;

public class TagValueInput implements ValueInput {
	private final CompoundTag tag;

	private TagValueInput(CompoundTag tag) {
		this.tag = tag;
	}

	/**
	 * Ignores the reporter and registries, which Minecraft uses for problem reporting and
	 * registry-aware codecs.
	 */
	public static ValueInput create(ProblemReporter reporter, RegistryAccess registries, CompoundTag tag) {
		return new TagValueInput(tag);
	}

	@Override
	public Optional<String> getString(String key) {
		return tag.getString(key);
	}

	@Override
	public Optional<Integer> getInt(String key) {
		return tag.getInt(key);
	}

	@Override
	public float getFloatOr(String key, float defaultValue) {
		return tag.getFloat(key).orElse(defaultValue);
	}

	@Override
	public <T> Optional<T> read(String key, Codec<T> codec) {
		return tag.read(key, codec);
	}
}
