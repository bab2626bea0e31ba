/*
 * Placement settings looked up by structure id: whether to clear the structure's box to air, how
 * many layers above its floor to keep when clearing, and an optional biome to paint into the box.
 * Missing fields decode as false, 0 and empty, the same values the no-argument constructor gives.
 */
package syvera.onemoredungeon.shared;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.resources.Identifier;

public record StructurePlaceOptions(
    boolean removeBlocks,
    int floorOffset,
    Optional<Identifier> biome
) {
    public static final Codec<StructurePlaceOptions> CODEC = RecordCodecBuilder.create(builder -> builder.group(
        Codec.BOOL.optionalFieldOf("removeBlocks", false).forGetter(StructurePlaceOptions::removeBlocks),
        Codec.INT.optionalFieldOf("floorOffset", 0).forGetter(StructurePlaceOptions::floorOffset),
        Identifier.CODEC.optionalFieldOf("biome").forGetter(StructurePlaceOptions::biome)
    ).apply(builder, StructurePlaceOptions::new));

    public StructurePlaceOptions()
    {
        this(false, 0, Optional.empty());
    }
}
