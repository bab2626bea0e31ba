// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;

import net.fabricmc.fabric.api.item.v1.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.component.*;

public final class ItemStack implements DataComponentGetter {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	public static final Codec<ItemStack> CODEC = Codec.of(json -> {
		JsonObject object = json.getAsJsonObject();
		Item item = BuiltInRegistries.ITEM.getOptional(Identifier.parse(object.get("id").getAsString()))
			.orElseThrow(() -> new IllegalArgumentException("Unknown item " + object.get("id")));
		ItemStack stack = new ItemStack(item, object.has("count") ? object.get("count").getAsInt() : 1);
		if (object.has("components")) stack.components = DataComponentMap.CODEC.decode(object.get("components"));
		return stack;
	}, stack -> {
		JsonObject object = new JsonObject();
		object.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
		object.addProperty("count", stack.count);
		object.add("components", DataComponentMap.CODEC.encode(stack.components));
		return object;
	});
	private final Item item;
	private int count;
	/**
	 * Starts empty in this stub and never takes the item's defaults, so get reads only components
	 * set on this stack, unlike Minecraft, where a stack's components fall back to its item's
	 * defaults.
	 */
	private DataComponentMap components = new DataComponentMap();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
	}

	public Item getItem() {
		return item;
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public boolean isEmpty() {
		return this == EMPTY || item == null || count <= 0;
	}

	public void grow(int amount) {
		if (this != EMPTY) count += amount;
	}

	public void shrink(int amount) {
		grow(-amount);
	}

	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack out = copyWithCount(taken);
		shrink(taken);
		return out;
	}

	public ItemStack copyWithCount(int newCount) {
		if (isEmpty() || newCount <= 0) return EMPTY;
		ItemStack out = new ItemStack(item, newCount);
		out.components = components.copy();
		return out;
	}

	public ItemStack copy() {
		return copyWithCount(count);
	}

	public DataComponentMap getComponents() {
		return components;
	}

	@Override
	public <T> T get(DataComponentType<? extends T> type) {
		return components.get(type);
	}

	public <T> T set(DataComponentType<T> type, T value) {
		return components.set(type, value);
	}

	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		// Two empty stacks give false in this stub, while Minecraft treats them as the same.
		return a.item == b.item && !a.isEmpty() && !b.isEmpty() && a.components.equals(b.components);
	}

	public Component getHoverName() {
		// Any custom name is ignored here, unlike Minecraft.
		return Component.translatable(item.getDescriptionId());
	}

	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		lines.add(getHoverName());
		for (DataComponentType<? extends TooltipProvider> type : ItemComponentTooltipProviderRegistry.getProviders()) {
			TooltipProvider provider = components.get(type);
			if (provider != null) provider.addToTooltip(context, lines::add, flag, components);
		}
		return lines;
	}

	@Override
	public String toString() {
		return isEmpty() ? "0 air" : count + " " + item;
	}
}
