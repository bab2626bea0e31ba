// Stand-in for Minecraft's ChunkMap; there are no clients to send chunks to.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.world.level.chunk.ChunkAccess;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChunkMap {
    private static final Logger LOGGER = LoggerFactory.getLogger(ChunkMap.class);

    public void resendBiomesForChunks(List<ChunkAccess> chunks) {
        LOGGER.info("Biomes of {} chunks changed", chunks.size());
    }
}
