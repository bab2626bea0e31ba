/*
 * Pairs an effect identifier with an integer amplifier; the codec requires both the "identifier"
 * and "amplifier" fields, so decoding fails if either is missing.
 */
package syvera.onemoredungeon.shared;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.Identifier;

public record Effect(Identifier identifier, int amplifier) {
  public static final Codec<Effect> CODEC =
    RecordCodecBuilder.create(builder -> builder.group(
        Identifier.CODEC.fieldOf("identifier").forGetter(Effect::identifier),
        Codec.INT.fieldOf("amplifier").forGetter(Effect::amplifier))
      .apply(builder, Effect::new));
}
