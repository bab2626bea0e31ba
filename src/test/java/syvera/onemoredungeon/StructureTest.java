/*
 * Exercises dungeon placement in the mod's dungeon level. It covers /st_spawn filling 32 by 32
 * tiles in turn and moving the player onto the entrance, and a loot transform rewriting the chest
 * loot tables and trial spawner entities of a placed trial chambers. It also covers place options
 * clearing blocks above a floor offset and setting a biome inside the placed box.
 */
package syvera.onemoredungeon;

import static org.junit.jupiter.api.Assertions.*;

import syvera.onemoredungeon.registry.*;
import syvera.onemoredungeon.shared.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.dedicated.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.levelgen.structure.*;

import org.junit.jupiter.api.*;

class StructureTest {
	private DedicatedServer server;
	private ServerLevel stdim;

	@BeforeEach
	void start() throws Exception {
		server = Main.start();
		stdim = server.getLevel(Stgame.DIMENSION_KEY);
	}

	@Test
	void stSpawnBuildsOnFreeTilesInSpiralOrderAndSendsThePlayerToTheEntrance() {
		// The first spawn sends the player into the dungeon level, standing in air on tuff bricks;
		// x and z use floor because a plain cast rounds negative coordinates toward zero and would
		// pick the wrong block.
		server.handleConsoleInput("/st_spawn");
		Player player = server.getPlayer();
		BlockPos feet = new BlockPos((int) Math.floor(player.position().x()), (int) player.position().y(), (int) Math.floor(player.position().z()));
		assertSame(stdim, player.level());
		assertTrue(stdim.getBlockState(feet).isAir());
		assertTrue(stdim.getBlockState(feet.offset(0, -1, 0)).is(Blocks.TUFF_BRICKS));

		// A second spawn takes the next free tile: the first region covers x and z from -32 to -1,
		// and the next covers x 0 to 31 on the same z row, so the player ends up at x > 0 and z <
		// 0.
		server.handleConsoleInput("/st_spawn");
		assertEquals(List.of("Rect[x=-32, y=-32, width=32, height=32]", "Rect[x=0, y=-32, width=32, height=32]"),
			SavedOccupiedRegionsData.getSavedOccupiedRegionsData(stdim).getRegions().stream().map(Object::toString).toList());
		assertTrue(player.position().x() > 0 && player.position().z() < 0);
	}

	@Test
	void lootTransformRewritesMatchingChestsAndPrefersAnExactSpawnerRule() {
		LootTransform gold = server.registryAccess().lookupOrThrow(Registries.LOOT_TRANSFORM).getValue(Stgame.id("gold_touched"));
		// Places trial chambers with the gold_touched transform, then scans every loaded chunk's
		// block entities for chest loot tables and for the first spawn entity of each trial
		// spawner.
		new PlaceStructure(server, Stgame.DIMENSION_KEY.identifier(), BuiltinStructures.TRIAL_CHAMBERS.identifier(), 5, 5, Optional.of(gold)).placeStructure(stdim);
		List<String> chests = new ArrayList<>();
		List<String> spawners = new ArrayList<>();
		stdim.getChunks().values().forEach(chunk -> chunk.getBlockEntities().values().forEach(blockEntity -> {
			if (blockEntity instanceof ChestBlockEntity chest) chests.add(chest.getLootTable().identifier().path());
			if (blockEntity instanceof TrialSpawnerBlockEntity spawner) spawners.add(spawner.getTrialSpawner().activeConfig()
				.spawnPotentialsDefinition().unwrap().get(0).value().entityToSpawn().getString("id").orElseThrow());
		}));
		// Four chests: the entrance and intersection tables remain, one becomes bastion_other, and
		// the fourth is either bastion_treasure or nether_bridge, so the assertion accepts both.
		assertEquals(4, chests.size());
		assertTrue(chests.containsAll(List.of("chests/trial_chambers/entrance", "chests/trial_chambers/intersection", "chests/bastion_other")));
		assertTrue(chests.contains("chests/bastion_treasure") || chests.contains("chests/nether_bridge"));
		assertEquals(4, spawners.size());
		// Of four spawners, exactly one spawns zombified piglins, the exact zombie rule winning
		// over the rule with no source entity, and three spawn blazes or magma cubes.
		assertEquals(1, spawners.stream().filter("minecraft:zombified_piglin"::equals).count());
		assertEquals(3, spawners.stream().filter(Set.of("minecraft:blaze", "minecraft:magma_cube")::contains).count());
	}

	@Test
	void placeOptionsClearTheBoxAboveTheFloorOffsetAndSetTheBiomeInsideIt() {
		// Stone is laid at y -59 and -58 over the first tile so the test can see which layer the
		// placement clears; flag 0 sets the blocks without block updates.
		for (int x = -32; x < 0; x++) {
			for (int z = -32; z < 0; z++) {
				stdim.setBlock(new BlockPos(x, -59, z), Blocks.STONE.defaultBlockState(), 0);
				stdim.setBlock(new BlockPos(x, -58, z), Blocks.STONE.defaultBlockState(), 0);
			}
		}
		PlaceStructure placement = new PlaceStructure(server, Stgame.DIMENSION_KEY.identifier(), BuiltinStructures.ANCIENT_CITY.identifier(), 7, 7, Optional.empty());
		placement.placeStructure(stdim);
		boolean clearedAboveFloor = false;
		for (int x = -32; x < 0; x++) {
			for (int z = -32; z < 0; z++) {
				// One column with stone kept at -59 and air at -58 is enough to show the box was
				// cleared above the floor offset of 1.
				clearedAboveFloor |= stdim.getBlockState(new BlockPos(x, -59, z)).is(Blocks.STONE) && stdim.getBlockState(new BlockPos(x, -58, z)).isAir();
			}
		}
		assertTrue(clearedAboveFloor);
		BlockPos entrance = placement.tpPos();
		// Noise biomes are stored per 4-block cell, so block x and z shift right by 2; cell y -14
		// covers blocks -56 to -53 and comes back deep dark, while cell y 0 keeps plains.
		assertEquals("minecraft:deep_dark", biome(stdim.getNoiseBiome(entrance.getX() >> 2, -14, entrance.getZ() >> 2)));
		assertEquals("minecraft:plains", biome(stdim.getNoiseBiome(entrance.getX() >> 2, 0, entrance.getZ() >> 2)));
	}

	private static String biome(Holder<Biome> biome) {
		// Noise biomes here are registry references, so the key gives the biome id.
		return ((Holder.Reference<Biome>) biome).key().identifier().toString();
	}
}
