// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.chunk.status.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
	private final long seed;
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);
	private final StructureManager structureManager = new StructureManager();
	private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Holder<Biome> defaultBiome, long seed) {
		super(server, dimension, defaultBiome);
		this.seed = seed;
	}

	public long getSeed() {
		return seed;
	}

	public ServerChunkCache getChunkSource() {
		return chunkSource;
	}

	public StructureManager structureManager() {
		return structureManager;
	}

	public StructureTemplateManager getStructureManager() {
		return structureTemplateManager;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	/**
	 * The status argument is ignored here; an absent chunk gives null unless load is true, when
	 * getChunk(x, z) supplies it.
	 */
	public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
		return load || getChunks().containsKey(new net.minecraft.world.level.ChunkPos(x, z)) ? getChunk(x, z) : null;
	}
}
