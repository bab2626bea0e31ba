// Stand-in for Minecraft's StructurePoolElement.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.*;

public abstract class StructurePoolElement {
	/**
	 * Minecraft's version also takes the template manager.
	 */
	public abstract BoundingBox getBoundingBox(BlockPos position, Rotation rotation);

	public abstract void place(ServerLevel level, BlockPos position, Rotation rotation, BoundingBox box, RandomSource random);
}
