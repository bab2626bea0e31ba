// Stand-in for Minecraft's StructurePiece.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.server.level.*;
import net.minecraft.util.*;

public abstract class StructurePiece {
	protected final BoundingBox boundingBox;

	protected StructurePiece(BoundingBox boundingBox) {
		this.boundingBox = boundingBox;
	}

	public BoundingBox getBoundingBox() {
		return boundingBox;
	}

	public void move(int dx, int dy, int dz) {
		boundingBox.move(dx, dy, dz);
	}

	/**
	 * Minecraft's version also receives generator and chunk position.
	 */
	public abstract void postProcess(ServerLevel level, RandomSource random, BoundingBox box);
}
