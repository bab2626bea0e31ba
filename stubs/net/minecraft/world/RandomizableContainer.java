// Stand-in for Minecraft's RandomizableContainer.
package net.minecraft.world;

import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.*;

public interface RandomizableContainer {
	ResourceKey<LootTable> getLootTable();

	void setLootTable(ResourceKey<LootTable> lootTable);
}
