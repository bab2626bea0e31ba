// Stand-in for Minecraft's inventory Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;

public class Slot {
	private final Inventory container;
	private final int slot;

	public Slot(Inventory container, int slot) {
		this.container = container;
		this.slot = slot;
	}

	/**
	 * Checks index, not mayPickup and mayPlace.
	 */
	public boolean allowModification(Player player) {
		return slot >= 0 && slot < container.getContainerSize();
	}
}
