// Stand-in for Minecraft's TrialSpawnerConfig.
package net.minecraft.world.level.block.entity.trialspawner;

import net.minecraft.util.random.*;
import net.minecraft.world.level.*;

/**
 * Carries only spawn potentials, without Minecraft's ranges, counts and loot tables.
 */
public record TrialSpawnerConfig(WeightedList<SpawnData> spawnPotentialsDefinition) {
}
