/*
 * Immutable item component that describes a map: optional structure, dimension and loot augment
 * identifiers, a list of effects and two seed integers. CODEC reads and writes it for the item
 * component. Each setter-style method returns a new record with one field changed, leaving the
 * original untouched. addToTooltip renders the item's tooltip lines from these fields.
 */
package syvera.onemoredungeon.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import syvera.onemoredungeon.shared.Effect;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

public record MapAttributes(Optional<Identifier> structure, Optional<Identifier> dimension, List<Effect> effects,
                            Optional<Identifier> lootAugment, int seedX, int seedY) implements TooltipProvider {
    /**
     * Structure, dimension and lootAugment may be left out when empty. Effects, seedX and seedY
     * must always be present.
     */
    public static final Codec<MapAttributes> CODEC = RecordCodecBuilder.create((builder) ->
            builder.group(
                            Identifier.CODEC.optionalFieldOf("structure").forGetter(MapAttributes::structure),
                            Identifier.CODEC.optionalFieldOf("dimension").forGetter(MapAttributes::dimension),
                            Codec.list(Effect.CODEC).fieldOf("effects").forGetter(MapAttributes::effects),
                            Identifier.CODEC.optionalFieldOf("lootAugment").forGetter(MapAttributes::lootAugment),
                            Codec.INT.fieldOf("seedX").forGetter(MapAttributes::seedX),
                            Codec.INT.fieldOf("seedY").forGetter(MapAttributes::seedY)
                    ).apply(builder, MapAttributes::new)
    );

    /**
     * Empty map with no identifiers, no effects and both seeds 0, which also hides the seeded
     * tooltip line.
     */
    public MapAttributes() {
        this(Optional.empty(), Optional.empty(), new ArrayList<>(), Optional.empty(), 0, 0);
    }

    /**
     * Returns the first effect whose identifier matches, or empty if none does.
     */
    public Optional<Effect> getEffectByIdentifier(Identifier identifier) {
        return effects().stream().filter((x) -> identifier.equals(x.identifier())).findFirst();
    }

    public MapAttributes setDimension(Identifier dimension) {
        return new MapAttributes(structure(), Optional.of(dimension), effects(), lootAugment(), seedX(), seedY());
    }

    /**
     * Keeps existing effects in order and appends a new identifier at the end. On a match, the
     * amplifiers add plus one: level I (0) plus level I (0) gives amplifier 1, which is level II,
     * and amplifier 1 plus amplifier 2 gives 4.
     */
    public MapAttributes addEffect(Effect dEffect) {
        var effects = new ArrayList<Effect>();
        var foundEffect = false;
        for (var effect : effects()) {
            if (effect.identifier().equals(dEffect.identifier())) {
                // Adding an effect that is already present raises its level
                effects.add(new Effect(effect.identifier(), effect.amplifier() + dEffect.amplifier() + 1));
                foundEffect = true;
            } else {
                effects.add(effect);
            }
        }
        if (!foundEffect) {
            effects.add(dEffect);
        }
        return new MapAttributes(structure(), dimension(), effects, lootAugment(), seedX(), seedY());
    }

    public MapAttributes setLootAugment(Optional<Identifier> lootAugment) {
        return new MapAttributes(structure(), dimension(), effects(), lootAugment, seedX(), seedY());
    }

    @Override
    public void addToTooltip(Item.TooltipContext context, Consumer<Component> consumer, TooltipFlag flag, DataComponentGetter components) {
        structure.ifPresent(id -> consumer.accept(Component.translatable(id.toLanguageKey()).withStyle(ChatFormatting.GRAY)));
        dimension.ifPresent(id -> consumer.accept(Component.translatable(id.toLanguageKey()).withStyle(ChatFormatting.GRAY)));
        // Needs both seeds to be nonzero, so seedX=5 with seedY=0 shows no seeded line.
        if (seedX != 0 && seedY != 0) {
            consumer.accept(Component.translatable("item.onemoredungeon.map.seeded.info").withStyle(ChatFormatting.GOLD));
        }
        lootAugment.ifPresent(id -> consumer.accept(Component.translatable(id.toLanguageKey()).withStyle(ChatFormatting.LIGHT_PURPLE)));
        // Sorted by identifier string, so tooltip order does not depend on the order effects were
        // added.
        for (var effect : effects.stream().sorted(Comparator.comparing((e) -> e.identifier().toString())).toList()) {
            var item = Component.translatable(effect.identifier().toLanguageKey("effect"));
            // Amplifier 0 shows the bare effect name. Amplifiers 1 to 9 add a level key one
            // higher, so amplifier 2 uses enchantment.level.3. Any other value gets no suffix.
            if (1 <= effect.amplifier() && effect.amplifier() <= 9) {
                item = item.append(CommonComponents.SPACE);
                item = item.append(Component.translatable("enchantment.level." + (effect.amplifier() + 1)));
            }
            consumer.accept(item.withStyle(ChatFormatting.BLUE));
        }
    }
}
