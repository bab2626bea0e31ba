// Stand-in for Minecraft's vanilla blocks that the stand-in's world uses.
package net.minecraft.world.level.block;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;

public final class Blocks {
	public static final Block AIR = register("air", Block::new);
	public static final Block STONE = register("stone", Block::new);
	public static final Block TUFF_BRICKS = register("tuff_bricks", Block::new);
	public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", Block::new);
	public static final Block REDSTONE_BLOCK = register("redstone_block", Block::new);
	public static final Block CHEST = register("chest", ChestBlock::new);
	/**
	 * Registered with default properties, so it emits no light, unlike Minecraft's trial spawner,
	 * whose light depends on its state.
	 */
	public static final Block TRIAL_SPAWNER = register("trial_spawner", TrialSpawnerBlock::new);

	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
		return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
	}
}
