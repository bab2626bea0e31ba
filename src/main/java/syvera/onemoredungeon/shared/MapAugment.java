/*
 * Ties an input item to a list of augments, each of which takes a MapAttributes value and returns
 * either updated attributes or Optional.empty() when nothing would change. Augments are decoded
 * polymorphically: the Type enum's serialized name selects which record codec reads the remaining
 * fields. The three augment kinds set a dimension, add an effect within an amplifier window, or
 * set a loot augment identifier.
 */
package syvera.onemoredungeon.shared;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import syvera.onemoredungeon.component.MapAttributes;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.Item;

public record MapAugment(Holder<Item> input, List<Augment> augments) {
  public static final Codec<MapAugment> CODEC = RecordCodecBuilder.create(builder ->
    builder.group(
        Item.CODEC.fieldOf("input").forGetter(MapAugment::input),
        Codec.list(Augment.CODEC).fieldOf("augments").forGetter(MapAugment::augments))
      .apply(builder, MapAugment::new));

  public interface Augment {
    /**
     * Dispatch reads the type name through Type.CODEC, then decodes the same object with the
     * chosen MapCodec, so an augment is written as its own fields plus a type key. The switch is
     * exhaustive, so any new Type constant needs a case here.
     */
    Codec<Augment> CODEC =
      Type.CODEC.dispatch(Augment::getType, type ->
        switch (type) {
          case SET_DIMENSION -> SetDimension.CODEC;
          case ADD_EFFECT -> AddEffect.CODEC;
          case SET_LOOT_AUGMENT -> SetLootAugment.CODEC;
        }
      );

    Type getType();

    /**
     * Fold over mapAttributes with this augment, and either
     * <ul>
     *   <li>Optional.empty() if the mapAttributes don't need to get updated</li>
     *   <li>Optional.of(mapAttributes) to update the given map attributes</li>
     * </ul>
     */
    Optional<MapAttributes> augment(MapAttributes mapAttributes);
  }

  /**
   * The serialized names are the strings data files use to pick an augment kind; renaming one
   * stops existing entries from decoding.
   */
  enum Type implements StringRepresentable {
    SET_DIMENSION("set_dimension"),
    ADD_EFFECT("add_effect"),
    SET_LOOT_AUGMENT("set_loot_augment");

    public static final Codec<Type> CODEC =
      StringRepresentable.fromEnum(Type::values);

    private final String name;

    Type(String name) {
      this.name = name;
    }

    @Override
    public String getSerializedName() {
      return name;
    }
  }


  public record SetDimension(Identifier dimension) implements Augment{
    @Override
    public Type getType() {
      return Type.SET_DIMENSION;
    }

    public static final MapCodec<SetDimension> CODEC =
      RecordCodecBuilder.mapCodec(builder -> builder.group(
          Identifier.CODEC.fieldOf("dimension").forGetter(SetDimension::dimension))
        .apply(builder, SetDimension::new));

    @Override
    public Optional<MapAttributes> augment(MapAttributes in) {
      // An absent dimension compares as false, so a map with no dimension always gets one set;
      // only an equal dimension leaves it unchanged.
      if (in.dimension().map(x -> x.equals(this.dimension())).orElse(false)) {
        return Optional.empty();
      }
      return Optional.of(in.setDimension(dimension));
    }
  }

  public record AddEffect(Identifier effect, int minAmplifier, int maxAmplifier) implements Augment {
    @Override
    public Type getType() {
      return Type.ADD_EFFECT;
    }

    public static final MapCodec<AddEffect> CODEC =
      RecordCodecBuilder.mapCodec(builder -> builder.group(
          Identifier.CODEC.fieldOf("effect").forGetter(AddEffect::effect),
          Codec.INT.optionalFieldOf("minAmplifier", -1).forGetter(AddEffect::minAmplifier),
          Codec.INT.optionalFieldOf("maxAmplifier", 255).forGetter(AddEffect::maxAmplifier)
        )
        .apply(builder, AddEffect::new));

    @Override
    public Optional<MapAttributes> augment(MapAttributes in) {
      // A missing effect counts as amplifier -1, which together with the defaults (-1 and 255)
      // lets the augment apply to maps without the effect. With minAmplifier 0 and maxAmplifier 2,
      // a map lacking the effect (amp -1) is skipped, while one at amplifier 1 passes since 0 <= 1
      // < 2.
      var amp = in.getEffectByIdentifier(effect()).map(Effect::amplifier).orElse(-1);
      if (minAmplifier() <= amp && amp < maxAmplifier()) {
        return Optional.of(in.addEffect(new Effect(effect(), 0)));
      }
      return Optional.empty();
    }
  }

  public record SetLootAugment(Identifier augment) implements Augment {
    @Override
    public Type getType() {
      return Type.SET_LOOT_AUGMENT;
    }

    public static final MapCodec<SetLootAugment> CODEC =
      RecordCodecBuilder.mapCodec(builder -> builder.group(
          Identifier.CODEC.fieldOf("augment").forGetter(SetLootAugment::augment))
        .apply(builder, SetLootAugment::new));

    @Override
    public Optional<MapAttributes> augment(MapAttributes in) {
      // Same rule as SetDimension: an unset loot augment or a different identifier produces an
      // update.
      if (in.lootAugment().map(x -> x.equals(this.augment())).orElse(false)) {
        return Optional.empty();
      }
      return Optional.of(in.setLootAugment(Optional.of(augment())));
    }
  }
}
