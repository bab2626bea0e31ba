/*
 * Drives a map device end to end through console lines sent to a server started before each test,
 * with a device placed at DEVICE and a map selected in hotbar slot 1. The tests check inserting
 * and ejecting a map, and a redstone rising edge opening a dungeon with six portals set round the
 * device. They also check travel both ways with the map's effects added and removed, the cases
 * where nothing opens, and what survives a save and reload.
 */
package syvera.onemoredungeon;

import static org.junit.jupiter.api.Assertions.*;

import syvera.onemoredungeon.block.Blocks;
import syvera.onemoredungeon.block.*;
import syvera.onemoredungeon.component.*;
import syvera.onemoredungeon.item.*;
import syvera.onemoredungeon.shared.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.dedicated.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.*;

class DeviceTest {
	/**
	 * The device sits here; the portal offsets and the return position (0.5, 65, 0.5), one block
	 * above it and centred, are all measured from it.
	 */
	private static final BlockPos DEVICE = new BlockPos(0, 64, 0);
	private static final Identifier LUCK = Identifier.parse("minecraft:luck");
	private static final Identifier SPEED = Identifier.parse("minecraft:speed");
	private DedicatedServer server;
	private ServerLevel overworld;
	private Player player;

	@BeforeEach
	void placeADeviceAndTakeAMap() throws Exception {
		server = Main.start();
		overworld = server.getLevel(Level.OVERWORLD);
		player = server.getPlayer();
		// Tab entry 0 is the map device item and entry 4 a preset map, so they land in slots 0 and
		// 1; the device is placed from slot 0, and slot 1 is then selected so the next use on the
		// device inserts the map.
		run("take 0");
		run("take 4");
		run("place 0 64 0");
		run("select 1");
	}

	private String run(String line) {
		return server.handleConsoleInput(line);
	}

	private BlockState device() {
		return overworld.getBlockState(DEVICE);
	}

	private PortalBlockEntity.AtHome homePortal(BlockPos pos) {
		return ((PortalBlockEntity) overworld.getBlockEntity(pos)).getAtHomeData().orElseThrow();
	}

	@Test
	void rightClickInsertsOneMapAndTheNextEjectsIt() {
		// The first use moves the single map out of slot 1, sets HAS_MAP and raises light emission
		// from 0 to 15; the second use hands the map back, which the console output reports as
		// picked up.
		run("use 0 64 0");
		assertTrue(device().getValue(MapDeviceBlock.HAS_MAP));
		assertEquals(15, device().getLightEmission());
		assertTrue(player.getInventory().getItem(1).isEmpty());
		assertTrue(run("use 0 64 0").contains("Picked up 1 onemoredungeon:map"));
		assertFalse(device().getValue(MapDeviceBlock.HAS_MAP));
		assertEquals(0, device().getLightEmission());
		// The ejected map is the same preset, still carrying its one Effect(SPEED, 1).
		assertEquals(List.of(new Effect(SPEED, 1)), player.getInventory().getItem(1).get(Components.MAP_ATTRIBUTES).effects());
	}

	@Test
	void risingEdgeOpensTheDungeonAndPortalsCarryThePlayerAndTheMapsEffects() {
		// Entry 8 is the preset whose dimension is the nether dungeon, as MapTest checks;
		// selecting slot 0 makes it the map inserted next.
		run("take 8");
		run("select 0");
		run("use 0 64 0");
		// Setting a redstone block beside the device powers it; on this rising edge HAS_MAP clears
		// and LIT is set, and each of the six offsets round the device holds a portal that points
		// at the nether dungeon.
		run("setblock 1 64 0 minecraft:redstone_block");
		assertFalse(device().getValue(MapDeviceBlock.HAS_MAP));
		assertTrue(device().getValue(MapDeviceBlock.LIT));
		for (Vec3i offset : List.of(new Vec3i(-2, 0, -1), new Vec3i(-2, 0, 1), new Vec3i(0, 0, 2), new Vec3i(2, 0, 1), new Vec3i(2, 0, -1), new Vec3i(0, 0, -2))) {
			assertEquals(Stgame.NETHER_DIMENSION_KEY.identifier(), homePortal(DEVICE.offset(offset)).dimension());
		}
		// A home portal records the entrance position in the target level, and the portal at that
		// entrance points back at DEVICE.
		Vec3i entrance = homePortal(new BlockPos(-2, 64, -1)).structurePosition();
		ServerLevel nether = server.getLevel(Stgame.NETHER_DIMENSION_KEY);
		assertEquals(DEVICE, ((PortalBlockEntity) nether.getBlockEntity(new BlockPos(entrance.getX(), entrance.getY(), entrance.getZ()))).getAtDestData().orElseThrow().overworldPosition());

		// A luck effect given before travelling tells the player's own effects apart from the
		// map's: in the nether the player has two effects, luck plus the map's speed, and the
		// overworld portal used is gone.
		MobEffectInstance luck = new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.getOrThrow(ResourceKey.create(Registries.MOB_EFFECT, LUCK)), 100, 0);
		player.addEffect(luck);
		run("use -2 64 -1");
		assertSame(nether, player.level());
		assertEquals(2, player.getActiveEffectsMap().size());
		assertTrue(overworld.getBlockState(new BlockPos(-2, 64, -1)).isAir());
		// Using the entrance portal brings the player back above the device with only luck left,
		// so the map's effect is taken off on return.
		run("use " + entrance.getX() + " " + entrance.getY() + " " + entrance.getZ());
		assertSame(overworld, player.level());
		assertEquals(new Vec3(0.5, 65, 0.5), player.position());
		assertEquals(List.of(luck), List.copyOf(player.getActiveEffectsMap().values()));
	}

	@Test
	void nothingOpensOnAFallingEdgeWithoutAStructureOrOutsideTheOverworld() {
		// The redstone is already on before the map goes in, so removing it is a falling edge: the
		// map stays and no portal appears.
		run("setblock 1 64 0 minecraft:redstone_block");
		run("use 0 64 0");
		run("setblock 1 64 0 minecraft:air");
		assertTrue(device().getValue(MapDeviceBlock.HAS_MAP));
		assertFalse(overworld.getBlockState(new BlockPos(-2, 64, -1)).is(Blocks.PORTAL));

		// After an eject and a re-insert, a rising edge still leaves HAS_MAP set, the case the
		// test name gives as a map without a structure.
		run("use 0 64 0");
		run("take 2");
		run("use 0 64 0");
		run("setblock 1 64 0 minecraft:redstone_block");
		assertTrue(device().getValue(MapDeviceBlock.HAS_MAP));

		// A device built directly in the dungeon level keeps its map when powered, and no region
		// is marked occupied there, so powering it outside the overworld opens nothing.
		ServerLevel stdim = server.getLevel(Stgame.DIMENSION_KEY);
		stdim.setBlock(DEVICE, Blocks.MAP_DEVICE.defaultBlockState().setValue(MapDeviceBlock.HAS_MAP, true), Block.UPDATE_ALL);
		((MapDeviceBlockEntity) stdim.getBlockEntity(DEVICE)).setItem(player.getInventory().getItem(0).copy());
		stdim.setBlock(new BlockPos(1, 64, 0), net.minecraft.world.level.block.Blocks.REDSTONE_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
		assertFalse(((MapDeviceBlockEntity) stdim.getBlockEntity(DEVICE)).getItemStack().isEmpty());
		assertTrue(SavedOccupiedRegionsData.getSavedOccupiedRegionsData(stdim).getRegions().isEmpty());
	}

	@Test
	void portalLinksTheDevicesMapAndOccupiedTilesSurviveSaveAndReload() {
		// A hand-made map naming trial chambers with one luck effect opens the dungeon; a second
		// map from entry 4 is then inserted, so the save covers both the device's stack and the
		// portals.
		ItemStack map = Items.MAP.getDefaultInstance();
		map.set(Components.MAP_ATTRIBUTES, new MapAttributes(Optional.of(Identifier.parse("minecraft:trial_chambers")), Optional.empty(),
			List.of(new Effect(LUCK, 3)), Optional.empty(), 0, 0));
		player.getInventory().setItem(1, map);
		run("use 0 64 0");
		run("setblock 1 64 0 minecraft:redstone_block");
		run("take 4");
		run("select 0");
		run("use 0 64 0");
		// Everything checked below is read back after this save and reload.
		assertTrue(run("save").startsWith("Saved and reloaded"));

		ServerLevel stdim = server.getLevel(Stgame.DIMENSION_KEY);
		// One occupied region survives the reload, and the home portal keeps the luck effect of
		// the map that opened it, not the speed of the map the device now holds.
		assertEquals(1, SavedOccupiedRegionsData.getSavedOccupiedRegionsData(stdim).getRegions().size());
		assertEquals(List.of(new Effect(SPEED, 1)),
			((MapDeviceBlockEntity) overworld.getBlockEntity(DEVICE)).getItemStack().get(Components.MAP_ATTRIBUTES).effects());
		PortalBlockEntity home = (PortalBlockEntity) overworld.getBlockEntity(new BlockPos(2, 64, 1));
		assertEquals(List.of(new Effect(LUCK, 3)), home.getEffects());
		Vec3i entrance = home.getAtHomeData().orElseThrow().structurePosition();
		// Going through adds only the map's luck effect, and coming back through the entrance
		// clears it, leaving the player above the device with no effects.
		run("use 2 64 1");
		assertSame(stdim, player.level());
		assertEquals(1, player.getActiveEffectsMap().size());
		run("use " + entrance.getX() + " " + entrance.getY() + " " + entrance.getZ());
		assertEquals(new Vec3(0.5, 65, 0.5), player.position());
		assertTrue(player.getActiveEffectsMap().isEmpty());
	}
}
