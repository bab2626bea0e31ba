// Stand-in for Minecraft's Level: blocks, block entities and biomes kept per chunk, nothing ticks.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;

public class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public final List<ItemStack> drops = new ArrayList<>();
	private final MinecraftServer server;
	private final ResourceKey<Level> dimension;
	private final Holder<Biome> defaultBiome;
	private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();
	private final RandomSource random = RandomSource.create(System.nanoTime());

	public Level(MinecraftServer server, ResourceKey<Level> dimension, Holder<Biome> defaultBiome) {
		this.server = server;
		this.dimension = dimension;
		this.defaultBiome = defaultBiome;
	}

	public boolean isClientSide() {
		return false;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	public RandomSource getRandom() {
		return random;
	}

	public int getMinY() {
		// Fixed at -64 to 319 for every dimension in this stub; Minecraft reads the height from
		// the dimension type.
		return -64;
	}

	public int getMaxY() {
		return 319;
	}

	public Map<ChunkPos, ChunkAccess> getChunks() {
		return chunks;
	}

	public ChunkAccess getChunk(int x, int z) {
		return chunks.computeIfAbsent(new ChunkPos(x, z), pos -> new ChunkAccess(pos, this, defaultBiome));
	}

	public ChunkAccess getChunk(BlockPos pos) {
		return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
	}

	public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
		return getChunk(quartX >> 2, quartZ >> 2).getNoiseBiome(quartX, quartY, quartZ);
	}

	public BlockState getBlockState(BlockPos pos) {
		return getChunk(pos).getBlocks().getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return getChunk(pos).getBlockEntities().get(pos);
	}

	/**
	 * Always returns true here, with no height check and no test for an unchanged state, while
	 * Minecraft's returns false in those cases.
	 */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockPos key = pos.immutable();
		ChunkAccess chunk = getChunk(key);
		Block oldBlock = getBlockState(key).getBlock();
		if (state.isAir()) chunk.getBlocks().remove(key); else chunk.getBlocks().put(key, state);
		BlockEntity blockEntity = chunk.getBlockEntities().get(key);
		if (blockEntity != null && oldBlock != state.getBlock()) {
			chunk.getBlockEntities().remove(key);
			blockEntity = null;
		}
		if (blockEntity != null) {
			blockEntity.setBlockState(state);
		} else if (state.getBlock() instanceof BaseEntityBlock entityBlock) {
			blockEntity = entityBlock.newBlockEntity(key, state);
			blockEntity.setLevel(this);
			chunk.getBlockEntities().put(key, blockEntity);
		}
		if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
			for (Direction direction : Direction.values()) {
				BlockPos neighbor = key.relative(direction);
				getBlockState(neighbor).handleNeighborChanged(this, neighbor, state.getBlock(), null, false);
			}
		}
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
		return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
	}

	public boolean hasNeighborSignal(BlockPos pos) {
		for (Direction direction : Direction.values()) {
			// Only an adjacent redstone block counts as a signal here, unlike Minecraft, which
			// asks every neighbour for the power it gives.
			if (getBlockState(pos.relative(direction)).is(Blocks.REDSTONE_BLOCK)) return true;
		}
		return false;
	}
}
