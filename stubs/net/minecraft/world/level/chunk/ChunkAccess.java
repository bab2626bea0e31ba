// Stand-in for Minecraft's chunk: blocks and block entities by position, a biome per 4x4x4 cell.
package net.minecraft.world.level.chunk;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class ChunkAccess {
	private final ChunkPos pos;
	private final int minQuartY;
	private final int quartHeight;
	/**
	 * Keyed by absolute position, not stored in per-section palettes as in Minecraft.
	 */
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final Holder<Biome>[] biomes;

	@SuppressWarnings("unchecked")
	public ChunkAccess(ChunkPos pos, Level level, Holder<Biome> biome) {
		this.pos = pos;
		minQuartY = QuartPos.fromBlock(level.getMinY());
		quartHeight = QuartPos.fromBlock(level.getMaxY() + 1) - minQuartY;
		biomes = new Holder[16 * quartHeight];
		Arrays.fill(biomes, biome);
	}

	public Map<BlockPos, BlockState> getBlocks() {
		return blocks;
	}

	public Map<BlockPos, BlockEntity> getBlockEntities() {
		return blockEntities;
	}

	public Set<BlockPos> getBlockEntitiesPos() {
		return new HashSet<>(blockEntities.keySet());
	}

	private int index(int quartX, int quartY, int quartZ) {
		int y = Math.max(0, Math.min(quartHeight - 1, quartY - minQuartY));
		return (y * 4 + (quartZ & 3)) * 4 + (quartX & 3);
	}

	public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
		return biomes[index(quartX, quartY, quartZ)];
	}

	public void fillBiomesFromNoise(BiomeResolver resolver, Climate.Sampler sampler) {
		int quartX = QuartPos.fromBlock(pos.getMinBlockX());
		int quartZ = QuartPos.fromBlock(pos.getMinBlockZ());
		for (int y = minQuartY; y < minQuartY + quartHeight; y++) {
			for (int z = quartZ; z < quartZ + 4; z++) {
				for (int x = quartX; x < quartX + 4; x++) {
					biomes[index(x, y, z)] = resolver.getNoiseBiome(x, y, z, sampler);
				}
			}
		}
	}

	/**
	 * Does nothing here; Minecraft's flags the chunk for saving.
	 */
	public void markUnsaved() {
	}
}
