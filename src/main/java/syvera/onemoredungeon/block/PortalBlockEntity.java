/*
 * Stores a portal block's link data and persists it with the block. A portal can hold home-side
 * data (dimension, structure position, rotation), destination-side data (an overworld position),
 * or both, plus a list of effects. Each setter marks the entity changed so it gets saved.
 * saveAdditional writes flat keys, and loadAdditional reads them back, using one marker key per
 * part to decide what to restore. getMobEffectInstances turns the stored effects into live mob
 * effect instances through a supplied registry.
 */
package syvera.onemoredungeon.block;

import syvera.onemoredungeon.shared.Effect;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class PortalBlockEntity extends BlockEntity {
    /**
     * Data kept on the home side of a portal: the target dimension, the structure's position and a
     * rotation, which loads as 0 when absent.
     */
    public record AtHome(Identifier dimension, Vec3i structurePosition, float rotation) {
    }

    /**
     * Data kept on the destination side: the overworld position to return to.
     */
    public record AtDest(Vec3i overworldPosition) {
    }

    private Optional<AtHome> atHomeData = Optional.empty();

    public Optional<AtHome> getAtHomeData() {
        return atHomeData;
    }

    private Optional<AtDest> atDestData = Optional.empty();

    public Optional<AtDest> getAtDestData() {
        return atDestData;
    }

    /**
     * Starts empty, and loading replaces the whole list.
     */
    private List<Effect> effects = new ArrayList<>();

    public List<Effect> getEffects() {
        // Returns the stored list itself, so edits made through it do not call setChanged; use
        // setEffects to have the change saved.
        return effects;
    }

    /**
     * Builds one infinite-duration instance per stored effect. Throws if an identifier is not
     * in the registry.
     */
    public Stream<MobEffectInstance> getMobEffectInstances(Registry<MobEffect> registry) {
        return effects.stream().map((effect) -> {
            var mobEffect = registry.getOrThrow(ResourceKey.create(Registries.MOB_EFFECT, effect.identifier()));
            return new MobEffectInstance(mobEffect, MobEffectInstance.INFINITE_DURATION, effect.amplifier());
        });
    }

    public PortalBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(BlockEntities.PORTAL, worldPosition, blockState);
    }

    public void setAtHomeData(AtHome data) {
        this.atHomeData = Optional.of(data);
        setChanged();
    }

    public void setAtDestData(AtDest data) {
        this.atDestData = Optional.of(data);
        setChanged();
    }

    public void setEffects(List<Effect> effects) {
        // Keeps the given list by reference.
        this.effects = effects;
        setChanged();
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        // Home data is written only when present, and loading treats the structureX key as its
        // marker.
        this.atHomeData.ifPresent((data) -> {
            output.putString("dimension", data.dimension.toString());
            output.putInt("structureX", data.structurePosition.getX());
            output.putInt("structureY", data.structurePosition.getY());
            output.putInt("structureZ", data.structurePosition.getZ());
            output.putFloat("rotation", data.rotation);
        });
        this.atDestData.ifPresent((data) -> {
            output.putInt("overworldX", data.overworldPosition.getX());
            output.putInt("overworldY", data.overworldPosition.getY());
            output.putInt("overworldZ", data.overworldPosition.getZ());
        });
        // Effects are saved as a count plus indexed keys. For two effects that is effects:size=2,
        // then effects:0:identifier, effects:0:amplifier, effects:1:identifier and
        // effects:1:amplifier. An empty list writes no keys.
        if (effects.size() != 0) {
            output.putInt("effects:size", effects.size());
            for (var i = 0; i < effects.size(); i++) {
                output.putString("effects:" + i + ":identifier", effects.get(i).identifier().toString());
                output.putInt("effects:" + i + ":amplifier", effects.get(i).amplifier());
            }
        }
        super.saveAdditional(output);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // When structureX is present, dimension, structureY and structureZ must be present too, or
        // orElseThrow throws. When it is absent, atHomeData keeps its current value rather than
        // being cleared.
        if (input.getInt("structureX").isPresent()) {
            this.atHomeData = Optional.of(new AtHome(
                    Identifier.parse(input.getString("dimension").orElseThrow()),
                    new Vec3i(input.getInt("structureX").orElseThrow(), input.getInt("structureY").orElseThrow(), input.getInt("structureZ").orElseThrow()),
                    input.getFloatOr("rotation", 0.0f)
            ));
        }

        // Same pattern as above: overworldX marks destination data, and its Y and Z keys are
        // required with it.
        if (input.getInt("overworldX").isPresent()) {
            this.atDestData = Optional.of(new AtDest(
                    new Vec3i(input.getInt("overworldX").orElseThrow(), input.getInt("overworldY").orElseThrow(), input.getInt("overworldZ").orElseThrow())
            ));
        }

        // Loaded effects replace the current list.
        effects = new ArrayList<>();
        // Without an effects:size key, the list stays empty. Each index below the size must have
        // both its identifier and amplifier keys, or loading throws.
        if (input.getInt("effects:size").isPresent()) {
            int size = input.getInt("effects:size").orElse(0);
            for (var i = 0; i < size; i++) {
                String identifier = input.getString("effects:" + i + ":identifier").orElseThrow();
                int amplifier = input.getInt("effects:" + i + ":amplifier").orElseThrow();
                effects.add(new Effect(Identifier.parse(identifier), amplifier));
            }
        }
    }
}
