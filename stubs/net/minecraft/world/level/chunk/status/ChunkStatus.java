// Stand-in for Minecraft's ChunkStatus; every stand-in chunk is full.
package net.minecraft.world.level.chunk.status;

public class ChunkStatus {
	public static final ChunkStatus FULL = new ChunkStatus();
}
