// Stand-in for Minecraft's BoundingBox: an inclusive box of blocks.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;

import net.minecraft.core.*;

public class BoundingBox {
	private int minX;
	private int minY;
	private int minZ;
	private int maxX;
	private int maxY;
	private int maxZ;

	/**
	 * Inverted bounds are kept as given here; Minecraft's constructor reports them and swaps each
	 * pair so min is not above max.
	 */
	public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	public static BoundingBox fromCorners(Vec3i a, Vec3i b) {
		return new BoundingBox(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()),
			Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
	}

	public static Optional<BoundingBox> encapsulatingBoxes(Iterable<BoundingBox> boxes) {
		BoundingBox out = null;
		for (BoundingBox box : boxes) {
			out = out == null ? new BoundingBox(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ)
				: new BoundingBox(Math.min(out.minX, box.minX), Math.min(out.minY, box.minY), Math.min(out.minZ, box.minZ),
					Math.max(out.maxX, box.maxX), Math.max(out.maxY, box.maxY), Math.max(out.maxZ, box.maxZ));
		}
		return Optional.ofNullable(out);
	}

	public int minX() { return minX; }

	public int minY() { return minY; }

	public int minZ() { return minZ; }

	public int maxX() { return maxX; }

	public int maxY() { return maxY; }

	public int maxZ() { return maxZ; }

	public int getXSpan() { return maxX - minX + 1; }

	public int getZSpan() { return maxZ - minZ + 1; }

	public BlockPos getCenter() {
		return new BlockPos(minX + (maxX - minX + 1) / 2, minY + (maxY - minY + 1) / 2, minZ + (maxZ - minZ + 1) / 2);
	}

	public boolean isInside(int x, int y, int z) {
		return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
	}

	public boolean isInside(Vec3i pos) {
		return isInside(pos.getX(), pos.getY(), pos.getZ());
	}

	public boolean intersects(BoundingBox other) {
		return maxX >= other.minX && minX <= other.maxX && maxY >= other.minY && minY <= other.maxY && maxZ >= other.minZ && minZ <= other.maxZ;
	}

	public BoundingBox move(int dx, int dy, int dz) {
		minX += dx;
		minY += dy;
		minZ += dz;
		maxX += dx;
		maxY += dy;
		maxZ += dz;
		return this;
	}

	@Override
	public String toString() {
		return "BoundingBox{minX=" + minX + ", minY=" + minY + ", minZ=" + minZ + ", maxX=" + maxX + ", maxY=" + maxY + ", maxZ=" + maxZ + "}";
	}
}
