// Stand-in for Minecraft's TrialSpawnerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.nbt.*;
import net.minecraft.util.*;
import net.minecraft.util.random.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.trialspawner.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;

public class TrialSpawnerBlockEntity extends BlockEntity {
	private TrialSpawner trialSpawner = new TrialSpawner(new TrialSpawnerConfig(WeightedList.of()));

	public TrialSpawnerBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.TRIAL_SPAWNER, pos, state);
	}

	public TrialSpawner getTrialSpawner() {
		return trialSpawner;
	}

	public void setEntityId(EntityType<?> type, RandomSource random) {
		CompoundTag entity = new CompoundTag();
		entity.putString("id", EntityType.getKey(type).toString());
		// The random source goes unused here.
		trialSpawner = new TrialSpawner(new TrialSpawnerConfig(WeightedList.of(new SpawnData(entity))));
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		// Saves only the first spawn potential's entity id, unlike Minecraft, which saves the full
		// spawner configuration and state.
		trialSpawner.activeConfig().spawnPotentialsDefinition().unwrap().stream().findFirst()
			.flatMap(spawn -> spawn.value().entityToSpawn().getString("id")).ifPresent(id -> output.putString("spawn_entity", id));
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		input.getString("spawn_entity").flatMap(id -> BuiltInRegistries.ENTITY_TYPE.getOptional(net.minecraft.resources.Identifier.parse(id)))
			.ifPresent(type -> setEntityId(type, null));
	}
}
