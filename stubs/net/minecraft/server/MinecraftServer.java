// Stand-in for Minecraft's server: registries, data packs from the classpath, the levels and one player.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.brigadier.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;

import net.fabricmc.fabric.api.command.v2.*;
import net.fabricmc.fabric.api.event.registry.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pools.*;

public class MinecraftServer {
	private static final Map<String, String> DIMENSION_BIOMES = Map.of("minecraft:the_nether", "nether_wastes", "minecraft:the_end", "the_end");
	protected final StringBuilder output = new StringBuilder();
	private final RegistryAccess.Frozen registryAccess = new RegistryAccess.Frozen();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	private final Player player;

	public MinecraftServer() {
		BuiltInRegistries.REGISTRIES.forEach(registryAccess::add);
		Registry<Biome> biomes = new Registry<>(Registries.BIOME);
		// Only four biomes exist here, where Minecraft loads every vanilla biome from its data.
		for (String name : List.of("plains", "nether_wastes", "the_end", "deep_dark")) {
			Registry.register(biomes, Identifier.withDefaultNamespace(name), new Biome());
		}
		registryAccess.add(biomes);
		registryAccess.add(structures());
		Map<String, URL> data = ResourceManager.listResources("data");
		DynamicRegistries.getDynamicRegistries().forEach(entry -> registryAccess.add(load(entry, data)));
		long seed = new Random().nextLong();
		addLevel(Level.OVERWORLD, "minecraft:overworld", seed);
		data.forEach((path, url) -> {
			String[] parts = path.split("/");
			if (parts.length == 4 && parts[2].equals("dimension") && path.endsWith(".json")) {
				Identifier id = Identifier.fromNamespaceAndPath(parts[1], parts[3].substring(0, parts[3].length() - ".json".length()));
				addLevel(ResourceKey.create(Registries.DIMENSION, id), readJson(path, url).getAsJsonObject().get("type").getAsString(), seed);
			}
		});
		// A single player is created at startup in the overworld; Minecraft has no player until
		// one joins.
		player = new Player(getLevel(Level.OVERWORLD));
		CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
	}

	private static Registry<Structure> structures() {
		Registry<Structure> structures = new Registry<>(Registries.STRUCTURE);
		// Only trial chambers and ancient cities are defined, each as a fixed list of four rooms,
		// unlike Minecraft's data-driven jigsaw structures.
		Registry.register(structures, BuiltinStructures.TRIAL_CHAMBERS, new Structure(-40, List.of(
			room("trial_chambers/chamber/end_1", Blocks.TUFF_BRICKS, "chests/trial_chambers/entrance", "zombie"),
			room("trial_chambers/corridor/straight_1", Blocks.TUFF_BRICKS, "chests/trial_chambers/corridor", "skeleton"),
			room("trial_chambers/chamber/chamber_1", Blocks.TUFF_BRICKS, "chests/trial_chambers/supply", "spider"),
			room("trial_chambers/intersection/intersection_1", Blocks.TUFF_BRICKS, "chests/trial_chambers/intersection", "breeze"))));
		Registry.register(structures, BuiltinStructures.ANCIENT_CITY, new Structure(-51, List.of(
			room("ancient_city/city_center/city_center_1", Blocks.DEEPSLATE_BRICKS, "chests/ancient_city", null),
			room("ancient_city/structures/barracks", Blocks.DEEPSLATE_BRICKS, "chests/ancient_city", null),
			room("ancient_city/structures/ice_box_1", Blocks.DEEPSLATE_BRICKS, "chests/ancient_city_ice_box", null),
			room("ancient_city/structures/tall_ruin_1", Blocks.DEEPSLATE_BRICKS, "chests/ancient_city", null))));
		return structures;
	}

	private static SinglePoolElement room(String template, Block wall, String lootTable, String spawnerEntity) {
		return new SinglePoolElement(Identifier.withDefaultNamespace(template), wall, Identifier.withDefaultNamespace(lootTable),
			spawnerEntity == null ? null : Identifier.withDefaultNamespace(spawnerEntity));
	}

	private static <T> Registry<T> load(DynamicRegistries.Entry<T> entry, Map<String, URL> data) {
		Registry<T> registry = new Registry<>(entry.key());
		String folder = "/" + entry.key().identifier().namespace() + "/" + entry.key().identifier().path() + "/";
		data.forEach((path, url) -> {
			int namespaceEnd = path.indexOf('/', "data/".length());
			if (namespaceEnd < 0 || !path.startsWith(folder, namespaceEnd) || !path.endsWith(".json")) return;
			String name = path.substring(namespaceEnd + folder.length(), path.length() - ".json".length());
			T value;
			try {
				value = entry.codec().decode(readJson(path, url));
			} catch (RuntimeException e) {
				throw new IllegalStateException("Failed to load " + path + ": " + e.getMessage(), e);
			}
			Registry.register(registry, Identifier.fromNamespaceAndPath(path.substring("data/".length(), namespaceEnd), name), value);
		});
		return registry;
	}

	private static JsonElement readJson(String path, URL url) {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader);
		} catch (Exception e) {
			throw new IllegalStateException("Failed to read " + path + ": " + e.getMessage(), e);
		}
	}

	private void addLevel(ResourceKey<Level> key, String dimensionType, long seed) {
		// Each level gets one biome chosen from its dimension type here, instead of a generated
		// biome source.
		Identifier biome = Identifier.withDefaultNamespace(DIMENSION_BIOMES.getOrDefault(dimensionType, "plains"));
		levels.put(key, new ServerLevel(this, key, registryAccess.lookupOrThrow(Registries.BIOME).getOrThrow(ResourceKey.create(Registries.BIOME, biome)), seed));
	}

	public RegistryAccess.Frozen registryAccess() {
		return registryAccess;
	}

	public ServerLevel getLevel(ResourceKey<Level> key) {
		return levels.get(key);
	}

	public Collection<ServerLevel> getAllLevels() {
		return levels.values();
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Messages are collected in the output buffer rather than logged as Minecraft's server does.
	 */
	public void sendSystemMessage(Component message) {
		output.append(message.getString()).append('\n');
	}
}
