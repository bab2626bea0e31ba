// Stand-in for Minecraft's TrialSpawnerConfig.
package net.minecraft.world.level.block.entity.trialspawner;

import net.minecraft.util.random.WeightedList;
import net.minecraft.world.level.SpawnData;

public record TrialSpawnerConfig(WeightedList<SpawnData> spawnPotentialsDefinition) {
}
