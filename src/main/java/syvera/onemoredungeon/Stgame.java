/*
 * Mod entry point. onInitialize brings up the custom registries, data components, items, blocks,
 * block entities and the creative tab in that order, then registers two development commands.
 * st_reg logs the entries of the map augment registry, and st_spawn builds a structure in the
 * mod's main dimension and teleports the caller there. The static keys name the mod's three
 * dimensions and are shared with the blocks and the creative tab; id gives every mod identifier
 * the onemoredungeon namespace.
 */
package syvera.onemoredungeon;

import syvera.onemoredungeon.block.BlockEntities;
import syvera.onemoredungeon.block.Blocks;
import syvera.onemoredungeon.component.Components;
import syvera.onemoredungeon.item.Items;
import syvera.onemoredungeon.shared.PlaceStructure;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.LevelStem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Stgame implements ModInitializer {
	public static final String MOD_ID = "onemoredungeon";

	public static final Logger LOGGER = LoggerFactory.getLogger(Stgame.class);

	/**
	 * The level stem and DIMENSION_KEY both use the path stdim, so they name the same dimension in
	 * two registries.
	 */
	public static final Identifier LEVEL_STEM_ID = Stgame.id("stdim");
	public static final ResourceKey<LevelStem> LEVEL_STEM_KEY = ResourceKey.create(Registries.LEVEL_STEM, LEVEL_STEM_ID);
	public static final ResourceKey<Level> DIMENSION_KEY = ResourceKey.create(Registries.DIMENSION, Stgame.id("stdim"));
	public static final ResourceKey<Level> NETHER_DIMENSION_KEY = ResourceKey.create(Registries.DIMENSION, Stgame.id("stdim_nether"));
	public static final ResourceKey<Level> END_DIMENSION_KEY = ResourceKey.create(Registries.DIMENSION, Stgame.id("stdim_end"));

	@Override
	public void onInitialize() {
		LOGGER.info("Hello from mod {}", MOD_ID);
		
		// Custom registries come first. BlockEntities builds its types from fields of Blocks,
		// which is initialized just before it.
		syvera.onemoredungeon.registry.Registries.initialize();
		Components.initialize();
		Items.initialize();
        Blocks.initialize();
		BlockEntities.initialize();
		CreativeTab.initialize();

		// dev commands
		CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) -> {
			dispatcher.register(
			  Commands
				.literal("st_reg")
				.executes(commandContext -> {
					// lookup yields an empty Optional when the registry is missing from the
					// registry access; the command then returns 0 and logs nothing. Otherwise it
					// logs the entries and returns 1.
					return commandContext.getSource().registryAccess().lookup(syvera.onemoredungeon.registry.Registries.MAP_AUGMENT)
					  .map(registry -> {
						  LOGGER.info("Got entries: {}", registry.entrySet());
						  return 1;
					  })
					  .orElse(0);
				})
			);
		});

		CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) -> {
			dispatcher.register(
			  Commands
				.literal("st_spawn")
				.executes(commandContext -> {
                    CommandSourceStack source = commandContext.getSource();
					// Any failure, including a level that is not loaded, is logged and returns 0
					// without the success message.
					try {
                        ServerLevel level = source.getServer().getLevel(DIMENSION_KEY);
                        // Unlike the map device path, this PlaceStructure is built from the server
                        // alone, with no map attributes.
                        PlaceStructure ps = new PlaceStructure(source.getServer());
                        ps.placeStructure(level);
                        ps.teleportPlayer(level, source.getPlayer());
					} catch (Exception e) {
						LOGGER.error("failed to spawn", e);
						return 0;
                    }
                    // Reached only when all three steps finished; the true flag also broadcasts
                    // the message to operators.
                    source.sendSuccess(() -> Component.literal("Called /st_spawn."), true);
					return 1;
				})
			);
		});
	}

	/**
	 * Builds onemoredungeon:<path>; for example, id("stdim") gives onemoredungeon:stdim.
	 */
	public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
