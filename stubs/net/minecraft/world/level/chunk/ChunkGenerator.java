// Stand-in for Minecraft's ChunkGenerator; the stand-in generates no terrain.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.biome.*;

public class ChunkGenerator {
	private final BiomeSource biomeSource = new BiomeSource();

	public BiomeSource getBiomeSource() {
		return biomeSource;
	}
}
