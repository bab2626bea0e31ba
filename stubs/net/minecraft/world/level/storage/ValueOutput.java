// Stand-in for Minecraft's ValueOutput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;

/**
 * Far fewer methods than Minecraft's.
 */
public interface ValueOutput {
	void putString(String key, String value);

	void putInt(String key, int value);

	void putFloat(String key, float value);

	<T> void store(String key, Codec<T> codec, T value);
}
