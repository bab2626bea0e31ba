// Stand-in for Minecraft's Vec3i: three integer coordinates.
package net.minecraft.core;

import com.google.gson.*;
import com.mojang.serialization.*;

public class Vec3i {
	/**
	 * Reads the first three elements and ignores any extras, unlike Minecraft's codec, which
	 * rejects arrays not of length three.
	 */
	public static final Codec<Vec3i> CODEC = Codec.of(json -> {
		JsonArray array = json.getAsJsonArray();
		return new Vec3i(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt());
	}, vec -> {
		JsonArray array = new JsonArray();
		array.add(vec.x);
		array.add(vec.y);
		array.add(vec.z);
		return array;
	});
	protected int x;
	protected int y;
	protected int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	public int getZ() { return z; }

	public Vec3i offset(Vec3i other) {
		return new Vec3i(x + other.x, y + other.y, z + other.z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Vec3i vec && vec.x == x && vec.y == y && vec.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}
