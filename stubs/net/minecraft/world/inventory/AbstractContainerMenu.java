// Stand-in for Minecraft's container menu; there is no client to tell of changes.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;

public class AbstractContainerMenu {
	public void slotsChanged(Inventory container) {
	}
}
