// Stand-in for Minecraft's ChunkMap; there are no clients to send chunks to.
package net.minecraft.server.level;

import java.util.*;
import org.slf4j.*;

import net.minecraft.world.level.chunk.*;

public class ChunkMap {
	private static final Logger LOGGER = LoggerFactory.getLogger(ChunkMap.class);

	public void resendBiomesForChunks(List<ChunkAccess> chunks) {
		LOGGER.info("Biomes of {} chunks changed", chunks.size());
	}
}
