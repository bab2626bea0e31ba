// Stand-in for Minecraft's StructureStart: a structure's pieces, placed chunk by chunk.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;

import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.structure.pieces.*;

public class StructureStart {
	private final Structure structure;
	private final ChunkPos chunkPos;
	private final int references;
	private final PiecesContainer pieceContainer;

	public StructureStart(Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieceContainer) {
		this.structure = structure;
		this.chunkPos = chunkPos;
		this.references = references;
		this.pieceContainer = pieceContainer;
	}

	public boolean isValid() {
		return !pieceContainer.pieces().isEmpty();
	}

	public Structure getStructure() {
		return structure;
	}

	public int getReferences() {
		return references;
	}

	public List<StructurePiece> getPieces() {
		return pieceContainer.pieces();
	}

	public BoundingBox getBoundingBox() {
		return BoundingBox.encapsulatingBoxes(getPieces().stream().map(StructurePiece::getBoundingBox).toList()).orElseThrow();
	}

	public void placeInChunk(ServerLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos) {
		// Minecraft's version also runs the structure's afterPlace step after the pieces; this
		// stub ignores the generator, structure manager and chunk position.
		getPieces().stream().filter(piece -> piece.getBoundingBox().intersects(box)).forEach(piece -> piece.postProcess(level, random, box));
	}
}
