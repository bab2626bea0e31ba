// Stand-in for Minecraft's PoolElementStructurePiece: one pool element placed at a position and rotation.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.pools.*;

public class PoolElementStructurePiece extends StructurePiece {
	private final StructurePoolElement element;
	private BlockPos position;
	private final Rotation rotation;

	/**
	 * Minecraft's constructor is given its box, a template manager and ground delta; here the box
	 * comes from the element.
	 */
	public PoolElementStructurePiece(StructurePoolElement element, BlockPos position, Rotation rotation) {
		super(element.getBoundingBox(position, rotation));
		this.element = element;
		this.position = position;
		this.rotation = rotation;
	}

	public StructurePoolElement getElement() {
		return element;
	}

	public BlockPos getPosition() {
		return position;
	}

	public Rotation getRotation() {
		return rotation;
	}

	@Override
	public void move(int dx, int dy, int dz) {
		super.move(dx, dy, dz);
		position = position.offset(dx, dy, dz);
	}

	@Override
	public void postProcess(ServerLevel level, RandomSource random, BoundingBox box) {
		element.place(level, position, rotation, box, random);
	}

	@Override
	public String toString() {
		return "PoolElementStructurePiece{" + element + " at " + position + " " + rotation + "}";
	}
}
