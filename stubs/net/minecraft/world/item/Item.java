// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import com.mojang.serialization.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.level.block.*;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	/**
	 * Unknown ids throw here instead of yielding a decode error as the real codec does.
	 */
	public static final Codec<Holder<Item>> CODEC = Identifier.CODEC.xmap(
		id -> BuiltInRegistries.ITEM.get(ResourceKey.create(Registries.ITEM, id)).orElseThrow(() -> new IllegalArgumentException("Unknown item " + id)),
		holder -> holder.unwrap().map(ResourceKey::identifier, BuiltInRegistries.ITEM::getKey));
	private final String descriptionId;

	public Item(Properties properties) {
		descriptionId = properties.id.identifier().toLanguageKey(properties.blockDescriptionPrefix ? "block" : "item");
	}

	public String getDescriptionId() {
		return descriptionId;
	}

	public ItemStack getDefaultInstance() {
		return new ItemStack(this);
	}

	public boolean overrideOtherStackedOnMe(ItemStack self, ItemStack other, Slot slot, ClickAction clickAction, Player player, SlotAccess carriedItem) {
		return false;
	}

	@Override
	public Item asItem() {
		return this;
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
	}

	public interface TooltipContext {
		TooltipContext EMPTY = new TooltipContext() {};
	}

	public static class Properties {
		private ResourceKey<Item> id;
		private boolean blockDescriptionPrefix;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties useBlockDescriptionPrefix() {
			blockDescriptionPrefix = true;
			return this;
		}
	}
}
