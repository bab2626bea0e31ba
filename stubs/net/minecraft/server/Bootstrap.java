// Stand-in for Minecraft's Bootstrap: registers the vanilla content that the stand-in's world and the mod's data use.
package net.minecraft.server;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public final class Bootstrap {
	private static boolean done;

	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		List.of(Blocks.AIR, BlockEntityType.CHEST);
		// Items, effects and entity types come only from these short lists, while Minecraft's
		// bootstrap registers all vanilla content.
		for (String name : List.of("sugar", "rabbit_foot", "blaze_powder", "ender_eye", "gold_ingot", "chorus_fruit", "echo_shard", "paper")) {
			ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
			Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
		}
		for (String name : List.of("speed", "luck")) {
			Registry.register(BuiltInRegistries.MOB_EFFECT, Identifier.withDefaultNamespace(name), new MobEffect());
		}
		for (String name : List.of("zombie", "skeleton", "spider", "breeze", "stray", "husk", "silverfish", "zombified_piglin", "blaze",
				"magma_cube", "wither_skeleton", "enderman", "endermite", "shulker")) {
			Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), new EntityType<>());
		}
	}
}
