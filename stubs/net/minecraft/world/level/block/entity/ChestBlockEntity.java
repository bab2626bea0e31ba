// Stand-in for Minecraft's ChestBlockEntity: a chest with a loot table still to roll.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.level.storage.loot.*;

public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
	private ResourceKey<LootTable> lootTable;

	public ChestBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEntityType.CHEST, pos, state);
	}

	@Override
	public ResourceKey<LootTable> getLootTable() {
		return lootTable;
	}

	@Override
	public void setLootTable(ResourceKey<LootTable> lootTable) {
		this.lootTable = lootTable;
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		// Only the loot table is saved here; Minecraft's chest also saves its seed and, when no
		// table is pending, its items.
		if (lootTable != null) output.putString("LootTable", lootTable.identifier().toString());
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		lootTable = input.getString("LootTable").map(id -> ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(id))).orElse(null);
	}
}
