// Stand-in for Minecraft's SinglePoolElement: a named template, here a walled room with a loot chest and, if it names an entity, a trial spawner.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.levelgen.structure.*;

public class SinglePoolElement extends StructurePoolElement {
	private static final int SIZE = 8;
	private static final int HEIGHT = 6;
	private final Identifier template;
	private final Block wall;
	private final Identifier lootTable;
	private final Identifier spawnerEntity;

	public SinglePoolElement(Identifier template, Block wall, Identifier lootTable, Identifier spawnerEntity) {
		this.template = template;
		this.wall = wall;
		this.lootTable = lootTable;
		this.spawnerEntity = spawnerEntity;
	}

	public Identifier getTemplateLocation() {
		return template;
	}

	@Override
	public BoundingBox getBoundingBox(BlockPos position, Rotation rotation) {
		// Minecraft sizes the box from the loaded template; this stub always uses an 8 by 6 by 8
		// room, rotated about position.
		return BoundingBox.fromCorners(position, position.offset(new BlockPos(SIZE - 1, HEIGHT - 1, SIZE - 1).rotate(rotation)));
	}

	@Override
	public void place(ServerLevel level, BlockPos position, Rotation rotation, BoundingBox box, RandomSource random) {
		for (int x = 0; x < SIZE; x++) {
			for (int y = 0; y < HEIGHT; y++) {
				for (int z = 0; z < SIZE; z++) {
					boolean shell = x == 0 || y == 0 || z == 0 || x == SIZE - 1 || y == HEIGHT - 1 || z == SIZE - 1;
					set(level, position, rotation, box, new BlockPos(x, y, z), shell ? wall : Blocks.AIR);
				}
			}
		}
		if (set(level, position, rotation, box, new BlockPos(1, 1, 1), Blocks.CHEST) instanceof RandomizableContainer chest) {
			chest.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, lootTable));
		}
		if (spawnerEntity != null && set(level, position, rotation, box, new BlockPos(SIZE - 2, 1, SIZE - 2), Blocks.TRIAL_SPAWNER) instanceof TrialSpawnerBlockEntity spawner) {
			spawner.setEntityId(BuiltInRegistries.ENTITY_TYPE.getValue(spawnerEntity), random);
		}
	}

	private static BlockEntity set(ServerLevel level, BlockPos position, Rotation rotation, BoundingBox box, BlockPos local, Block block) {
		BlockPos pos = position.offset(local.rotate(rotation));
		if (!box.isInside(pos)) return null;
		level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_CLIENTS);
		return level.getBlockEntity(pos);
	}

	@Override
	public String toString() {
		return "Single[" + template + "]";
	}
}
