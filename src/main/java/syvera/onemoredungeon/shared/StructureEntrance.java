/*
 * Names a template that marks a structure's entrance. offset is the teleport point relative to the
 * piece in unrotated template space, and rotation is the base yaw in degrees before the piece's
 * own rotation is added. All three fields are required.
 */
package syvera.onemoredungeon.shared;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Vec3i;
import net.minecraft.resources.Identifier;

public record StructureEntrance(
    Identifier structure,
    Vec3i offset,
    int rotation
) {
    public static final Codec<StructureEntrance> CODEC = RecordCodecBuilder.create(builder -> builder.group(
        Identifier.CODEC.fieldOf("structure").forGetter(StructureEntrance::structure),
        Vec3i.CODEC.fieldOf("offset").forGetter(StructureEntrance::offset),
        Codec.INT.fieldOf("rotation").forGetter(StructureEntrance::rotation)
    ).apply(builder, StructureEntrance::new));
}
