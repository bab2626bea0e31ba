/*
 * Checks the map item through a started server's console: the creative tab's order and its preset
 * maps, ingredients applied to a map by clicking one stack onto another, refusals that leave both
 * stacks as they were, and the tooltip text.
 */
package syvera.onemoredungeon;

import static org.junit.jupiter.api.Assertions.*;

import syvera.onemoredungeon.block.*;
import syvera.onemoredungeon.component.*;
import syvera.onemoredungeon.item.*;
import syvera.onemoredungeon.shared.*;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.dedicated.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.*;

class MapTest {
	private static final Identifier SPEED = Identifier.parse("minecraft:speed");
	private DedicatedServer server;
	private Inventory inventory;

	@BeforeEach
	void start() throws Exception {
		server = Main.start();
		inventory = server.getPlayer().getInventory();
	}

	private String run(String line) {
		return server.handleConsoleInput(line);
	}

	private MapAttributes attributes(int slot) {
		return inventory.getItem(slot).get(Components.MAP_ATTRIBUTES);
	}

	@Test
	void tabListsTheBlocksThenTheItemsThenEightPresetMaps() {
		// The device block, the portal block and the map item come first in registration order,
		// followed by eight preset maps, 11 entries in all; entry 8 is the nether one and entry 10
		// the ancient city one.
		List<ItemStack> entries = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Stgame.id("creative_tab")).getDisplayItems();
		assertEquals(List.of(Blocks.MAP_DEVICE.asItem(), Blocks.PORTAL.asItem(), Items.MAP), entries.subList(0, 3).stream().map(ItemStack::getItem).toList());
		assertEquals(11, entries.size());
		assertTrue(entries.subList(3, 11).stream().allMatch(stack -> stack.getItem() == Items.MAP && stack.get(Components.MAP_ATTRIBUTES) != null));
		assertEquals(Optional.of(Stgame.NETHER_DIMENSION_KEY.identifier()), entries.get(8).get(Components.MAP_ATTRIBUTES).dimension());
		assertEquals(Optional.of(Identifier.parse("minecraft:ancient_city")), entries.get(10).get(Components.MAP_ATTRIBUTES).structure());
		// The tab command prints each entry with its index and components.
		assertTrue(run("tab").contains("10: 1 onemoredungeon:map {onemoredungeon:map_attributes=MapAttributes[structure=Optional[minecraft:ancient_city]"));
	}

	@Test
	void ingredientsApplyTheirAugmentsAndOneIsUsedUp() {
		// Entry 4 is a map with Effect(SPEED, 1); clicking the sugar in slot 1 onto it gives
		// Effect(SPEED, 2) and uses one sugar, leaving 2 of 3.
		run("take 4");
		run("give minecraft:sugar 3");
		assertTrue(run("click 1 0").startsWith("Clicked"));
		assertEquals(List.of(new Effect(SPEED, 2)), attributes(0).effects());
		assertEquals(2, inventory.getItem(1).getCount());
		// Blaze powder and then the gold ingot each land in slot 2, and one of each is used,
		// setting the nether dimension and then the gold_touched loot augment; that leaves slot 2
		// empty at the end.
		run("give minecraft:blaze_powder");
		run("click 2 0");
		assertEquals(Optional.of(Stgame.NETHER_DIMENSION_KEY.identifier()), attributes(0).dimension());
		run("give minecraft:gold_ingot");
		run("click 2 0");
		assertEquals(Optional.of(Stgame.id("gold_touched")), attributes(0).lootAugment());
		assertTrue(inventory.getItem(2).isEmpty());
	}

	@Test
	void refusedIngredientsLeaveBothStacks() {
		// With two maps stacked in slot 0, sugar is refused: the output has the failure sound, and
		// both counts and the effect stay unchanged.
		run("take 4");
		run("take 4");
		run("give minecraft:sugar");
		assertTrue(run("click 1 0").contains("Sound minecraft:item.bundle.insert_fail"));
		assertEquals(2, inventory.getItem(0).getCount());
		assertEquals(1, inventory.getItem(1).getCount());
		assertEquals(List.of(new Effect(SPEED, 1)), attributes(0).effects());

		// Entry 5 goes to slot 2 with luck already at 9; the paper and the rabbit foot are both
		// refused onto it, each keeping its single item.
		run("take 5");
		run("give minecraft:paper");
		run("give minecraft:rabbit_foot");
		run("click 3 2");
		run("click 4 2");
		assertEquals(1, inventory.getItem(3).getCount());
		assertEquals(1, inventory.getItem(4).getCount());
		assertEquals(List.of(new Effect(Identifier.parse("minecraft:luck"), 9)), attributes(2).effects());
	}

	@Test
	void tooltipShowsStructureDimensionSeedLootAugmentAndSortedEffects() {
		// Lines run name, structure, dimension, then Seeded or the loot augment, then effects;
		// entry 3 is seeded, and entry 8 shows gold_touched and Speed III.
		run("take 3");
		assertEquals("Dungeon Map\nTrial Chambers\nDungeon Overworld\nSeeded\n", run("tooltip 0"));
		run("take 8");
		assertEquals("Dungeon Map\nTrial Chambers\nDungeon Nether\nGold Touched\nSpeed III\n", run("tooltip 1"));
		// Effects are listed sorted by name, Luck before Speed, whatever their list order;
		// Effect(SPEED, 0) shows as plain Speed and Effect(LUCK, 9) as Luck X, and with no
		// structure or dimension only the name and effect lines appear.
		ItemStack map = Items.MAP.getDefaultInstance();
		map.set(Components.MAP_ATTRIBUTES, new MapAttributes(Optional.empty(), Optional.empty(),
			List.of(new Effect(SPEED, 0), new Effect(Identifier.parse("minecraft:luck"), 9)), Optional.empty(), 5, 0));
		inventory.setItem(2, map);
		assertEquals("Dungeon Map\nLuck X\nSpeed\n", run("tooltip 2"));
	}
}
