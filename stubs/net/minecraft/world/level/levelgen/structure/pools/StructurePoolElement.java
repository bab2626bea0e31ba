// Stand-in for Minecraft's StructurePoolElement.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public abstract class StructurePoolElement {
    public abstract BoundingBox getBoundingBox(BlockPos position, Rotation rotation);

    public abstract void place(ServerLevel level, BlockPos position, Rotation rotation, BoundingBox box, RandomSource random);
}
