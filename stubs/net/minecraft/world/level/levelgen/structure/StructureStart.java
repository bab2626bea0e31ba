// Stand-in for Minecraft's StructureStart: a structure's pieces, placed chunk by chunk.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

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
        getPieces().stream().filter(piece -> piece.getBoundingBox().intersects(box)).forEach(piece -> piece.postProcess(level, random, box));
    }
}
