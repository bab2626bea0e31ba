// Stand-in for Minecraft's ChunkPos: a 16x16 column.
package net.minecraft.world.level;

import java.util.stream.*;

import net.minecraft.core.*;

public record ChunkPos(int x, int z) {
	public static ChunkPos containing(BlockPos pos) {
		return new ChunkPos(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public static Stream<ChunkPos> rangeClosed(ChunkPos a, ChunkPos b) {
		return IntStream.rangeClosed(Math.min(a.x, b.x), Math.max(a.x, b.x)).boxed()
			.flatMap(x -> IntStream.rangeClosed(Math.min(a.z, b.z), Math.max(a.z, b.z)).mapToObj(z -> new ChunkPos(x, z)));
	}

	public int getMinBlockX() { return x << 4; }

	public int getMinBlockZ() { return z << 4; }

	public int getMaxBlockX() { return getMinBlockX() + 15; }

	public int getMaxBlockZ() { return getMinBlockZ() + 15; }

	public BlockPos getMiddleBlockPosition(int y) {
		// Offset 7 here, while Minecraft's middle is 8 blocks from the chunk's minimum corner.
		return new BlockPos(getMinBlockX() + 7, y, getMinBlockZ() + 7);
	}

	@Override
	public String toString() {
		return "[" + x + ", " + z + "]";
	}
}
