// Stand-in for Minecraft's Structure: lays its pool elements out in a 2x2 grid of chunks, each piece turned by a seeded rotation.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.*;
import net.minecraft.world.level.levelgen.structure.pieces.*;
import net.minecraft.world.level.levelgen.structure.pools.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class Structure {
	private final int startY;
	private final List<SinglePoolElement> elements;

	public Structure(int startY, List<SinglePoolElement> elements) {
		this.startY = startY;
		this.elements = elements;
	}

	public StructureStart generate(Holder<Structure> structure, ResourceKey<Level> dimension, RegistryAccess registryAccess, ChunkGenerator generator,
								   BiomeSource biomeSource, RandomState randomState, StructureTemplateManager templates, long seed, ChunkPos chunkPos,
								   int references, Level heightAccessor, Predicate<Holder<Biome>> validBiome) {
		// Unlike Minecraft, which consults the generator and validBiome and can return an invalid
		// start, this stub ignores both and places every element.
		RandomSource random = RandomSource.create(seed ^ chunkPos.x() * 341873128712L ^ chunkPos.z() * 132897987541L);
		List<StructurePiece> pieces = new ArrayList<>();
		for (int i = 0; i < elements.size(); i++) {
			BlockPos origin = new BlockPos(chunkPos.getMinBlockX() + 16 * (i % 2) + 8, startY, chunkPos.getMinBlockZ() + 16 * (i / 2) + 8);
			pieces.add(new PoolElementStructurePiece(elements.get(i), origin, Rotation.values()[random.nextInt(4)]));
		}
		return new StructureStart(this, chunkPos, references, new PiecesContainer(pieces));
	}
}
