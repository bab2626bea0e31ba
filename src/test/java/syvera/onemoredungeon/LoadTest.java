/*
 * Checks that starting the server registers the mod's content: both blocks with their block items,
 * the map item, two block entity types, the map attributes component, the creative tab as the
 * first tab, and two console commands. It also checks that the datagen system property makes start
 * return no server. Finally, it checks that the JSON data files decode into the mod's registries
 * with the expected values and counts, and that the three dungeon levels exist.
 */
package syvera.onemoredungeon;

import static org.junit.jupiter.api.Assertions.*;

import syvera.onemoredungeon.registry.Registries;
import syvera.onemoredungeon.block.*;
import syvera.onemoredungeon.component.*;
import syvera.onemoredungeon.item.*;
import syvera.onemoredungeon.registry.*;
import syvera.onemoredungeon.shared.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.dedicated.*;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.*;

class LoadTest {
	@Test
	void startRegistersTheModsContentAndCommands() throws Exception {
		DedicatedServer server = Main.start();
		assertInstanceOf(MapDeviceBlock.class, BuiltInRegistries.BLOCK.getValue(Stgame.id("map_device")));
		assertInstanceOf(PortalBlock.class, BuiltInRegistries.BLOCK.getValue(Stgame.id("portal")));
		// Each block has a block item registered under the same id as the block.
		assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(Stgame.id("map_device")));
		assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.getValue(Stgame.id("portal")));
		assertInstanceOf(MapItem.class, BuiltInRegistries.ITEM.getValue(Stgame.id("map")));
		assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Stgame.id("map_device_block_entity")));
		assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Stgame.id("portal_block_entity")));
		assertSame(Components.MAP_ATTRIBUTES, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Stgame.id("map_attributes")));
		// The mod's tab must be the first entry streamed from the tab registry.
		assertSame(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeTab.CUSTOM_CREATIVE_TAB_KEY.identifier()), BuiltInRegistries.CREATIVE_MODE_TAB.stream().findFirst().orElseThrow());
		// Command output ends with the result line, and /st_spawn also echoes its own call before
		// that.
		assertTrue(server.handleConsoleInput("/st_reg").endsWith("Result: 1\n"));
		assertTrue(server.handleConsoleInput("/st_spawn").endsWith("Called /st_spawn.\nResult: 1\n"));
	}

	@Test
	void dataGenerationRunsInsteadOfTheServer() throws Exception {
		// The property is cleared in finally, so other tests in the same JVM start a real server
		// even when this assertion fails.
		System.setProperty("fabric-api.datagen", "true");
		try {
			assertNull(Main.start());
		} finally {
			System.clearProperty("fabric-api.datagen");
		}
	}

	@Test
	void dataFilesAreDecodedIntoTheirRegistriesAndLevels() throws Exception {
		DedicatedServer server = Main.start();
		RegistryAccess access = server.registryAccess();
		MapAugment sugar = access.lookupOrThrow(Registries.MAP_AUGMENT).getValue(Stgame.id("sugar"));
		// The sugar augment's input decodes to a registry reference for the sugar item, which is
		// why the cast to Holder.Reference holds.
		assertEquals(Identifier.parse("minecraft:sugar"), ((Holder.Reference<Item>) sugar.input()).key().identifier());
		assertEquals(List.of(new MapAugment.AddEffect(Identifier.parse("minecraft:speed"), -1, 4)), sugar.augments());
		assertEquals(List.of(new MapAugment.SetDimension(Stgame.NETHER_DIMENSION_KEY.identifier())),
			access.lookupOrThrow(Registries.MAP_AUGMENT).getValue(Stgame.id("blaze_powder")).augments());
		// Seven augment files in all, so adding or removing one changes this count; likewise three
		// loot transforms below.
		assertEquals(7, access.lookupOrThrow(Registries.MAP_AUGMENT).stream().count());

		LootTransform gold = access.lookupOrThrow(Registries.LOOT_TRANSFORM).getValue(Stgame.id("gold_touched"));
		// In gold_touched, the first chest rule yields a loot table of two entries; the first
		// spawner rule names no source entity, while the second matches zombies.
		assertEquals(2, gold.chests().get(0).toLootTable().unwrap().size());
		assertEquals(Optional.of(Identifier.parse("minecraft:zombie")), gold.spawnerEntities().get(1).fromEntity());
		assertEquals(Optional.empty(), gold.spawnerEntities().get(0).fromEntity());
		assertEquals(3, access.lookupOrThrow(Registries.LOOT_TRANSFORM).stream().count());

		assertEquals(new StructureEntrance(Identifier.parse("minecraft:trial_chambers/chamber/end_1"), new Vec3i(4, 1, 4), 0),
			access.lookupOrThrow(Registries.STRUCTURE_ENTRANCE).getValue(Stgame.id("trial_chambers")));
		// Ancient city options carry 1 and the deep dark biome, which StructureTest sees as the
		// box cleared above the floor and the biome set inside it; trial chambers carry 0 and no
		// biome.
		assertEquals(new StructurePlaceOptions(true, 1, Optional.of(Identifier.parse("minecraft:deep_dark"))),
			access.lookupOrThrow(Registries.STRUCTURE_PLACE_OPTIONS).getValue(Identifier.parse("minecraft:ancient_city")));
		assertEquals(new StructurePlaceOptions(true, 0, Optional.empty()),
			access.lookupOrThrow(Registries.STRUCTURE_PLACE_OPTIONS).getValue(Identifier.parse("minecraft:trial_chambers")));

		// All three dungeon levels exist once the server has started.
		assertNotNull(server.getLevel(Stgame.DIMENSION_KEY));
		assertNotNull(server.getLevel(Stgame.NETHER_DIMENSION_KEY));
		assertNotNull(server.getLevel(Stgame.END_DIMENSION_KEY));
	}
}
