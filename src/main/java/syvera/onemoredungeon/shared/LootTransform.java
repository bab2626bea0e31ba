/*
 * Pairs source chest loot tables and spawner entity ids with weighted lists of targets, stored as
 * entries of the LOOT_TRANSFORM registry. Both top-level lists are required fields, though either
 * may be empty.
 */
package syvera.onemoredungeon.shared;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.util.random.WeightedList;

public record LootTransform(List<ChestPair> chests, List<EntityPair> spawnerEntities) {
  public static final Codec<LootTransform> CODEC =
    RecordCodecBuilder.create(builder -> builder.group(
        Codec.list(ChestPair.CODEC).fieldOf("chests")
          .forGetter(LootTransform::chests),
        Codec.list(EntityPair.CODEC).fieldOf("spawnerEntities")
          .forGetter(LootTransform::spawnerEntities))
      .apply(builder, LootTransform::new));

  /**
   * Each toLootTable entry carries a weight, so with weights 3 and 1 the first identifier accounts
   * for three quarters of the total weight.
   */
  public record ChestPair(Identifier fromLootTable, WeightedList<Identifier> toLootTable) {
    public static final Codec<ChestPair> CODEC =
      RecordCodecBuilder.create(builder -> builder.group(
          Identifier.CODEC.fieldOf("fromLootTable")
            .forGetter(ChestPair::fromLootTable),
          WeightedList.codec(Identifier.CODEC).fieldOf("toLootTable")
            .forGetter(ChestPair::toLootTable))
        .apply(builder, ChestPair::new));
  }

  /**
   * A missing "fromEntity" key decodes to Optional.empty(). Each weighted toEntity entry reads its
   * identifier from an optional "data" key, so an entry with only a weight yields
   * Optional.empty().
   */
  public record EntityPair(Optional<Identifier> fromEntity,
                           WeightedList<Optional<Identifier>> toEntity) {
    public static final Codec<EntityPair> CODEC =
      RecordCodecBuilder.create(builder -> builder.group(
          Identifier.CODEC.optionalFieldOf("fromEntity")
            .forGetter(EntityPair::fromEntity),
          WeightedList.codec(Identifier.CODEC.optionalFieldOf("data"))
            .fieldOf("toEntity")
            .forGetter(EntityPair::toEntity))
        .apply(builder, EntityPair::new));
  }
}
