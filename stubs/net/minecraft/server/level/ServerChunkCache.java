// Stand-in for Minecraft's ServerChunkCache: chunks are made on demand and always complete.
package net.minecraft.server.level;

import java.util.concurrent.*;

import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.chunk.status.*;
import net.minecraft.world.level.levelgen.*;

public class ServerChunkCache {
	public final ChunkMap chunkMap = new ChunkMap();
	private final ServerLevel level;
	private final ChunkGenerator generator = new ChunkGenerator();
	private final RandomState randomState = new RandomState();

	public ServerChunkCache(ServerLevel level) {
		this.level = level;
	}

	public ChunkGenerator getGenerator() {
		return generator;
	}

	public RandomState randomState() {
		return randomState;
	}

	/**
	 * Always already complete here, unlike the real cache, which may load chunks asynchronously.
	 */
	public CompletableFuture<ChunkAccess> getChunkFuture(int x, int z, ChunkStatus status, boolean load) {
		return CompletableFuture.completedFuture(level.getChunk(x, z, status, load));
	}
}
