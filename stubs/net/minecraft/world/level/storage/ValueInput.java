// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;

/**
 * Far fewer methods than Minecraft's.
 */
public interface ValueInput {
	Optional<String> getString(String key);

	Optional<Integer> getInt(String key);

	float getFloatOr(String key, float defaultValue);

	<T> Optional<T> read(String key, Codec<T> codec);
}
