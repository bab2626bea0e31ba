// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.stream.*;

import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	@Override
	public BlockPos offset(Vec3i other) {
		return offset(other.getX(), other.getY(), other.getZ());
	}

	public BlockPos relative(Direction direction) {
		return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
	}

	public BlockPos rotate(Rotation rotation) {
		return switch (rotation) {
			case NONE -> this;
			case CLOCKWISE_90 -> new BlockPos(-z, y, x);
			case CLOCKWISE_180 -> new BlockPos(-x, y, -z);
			case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x);
		};
	}

	public BlockPos immutable() {
		return this;
	}

	/**
	 * Each position here is a new object, whereas Minecraft's stream reuses one mutable cursor, so
	 * callers there must copy with immutable().
	 */
	public static Stream<BlockPos> betweenClosedStream(AABB box) {
		return IntStream.rangeClosed((int) Math.floor(box.minX), (int) Math.floor(box.maxX)).boxed().flatMap(x ->
			IntStream.rangeClosed((int) Math.floor(box.minY), (int) Math.floor(box.maxY)).boxed().flatMap(y ->
				IntStream.rangeClosed((int) Math.floor(box.minZ), (int) Math.floor(box.maxZ)).mapToObj(z -> new BlockPos(x, y, z))));
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			super(0, 0, 0);
		}

		public MutableBlockPos set(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
			return this;
		}

		@Override
		public BlockPos immutable() {
			return new BlockPos(x, y, z);
		}
	}
}
