// Stand-in for Minecraft's StringRepresentable: enums written by their serialized names.
package net.minecraft.util;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

public interface StringRepresentable {
	String getSerializedName();

	/**
	 * Unknown names throw instead of failing the decode.
	 */
	static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
		return Codec.STRING.xmap(name -> Arrays.stream(values.get()).filter(value -> value.getSerializedName().equals(name)).findFirst()
			.orElseThrow(() -> new IllegalArgumentException("Unknown name " + name)), StringRepresentable::getSerializedName);
	}
}
