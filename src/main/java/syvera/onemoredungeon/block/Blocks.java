/*
 * register builds each constant: it hands the factory Properties already carrying the block's key,
 * registers the block, registers a BlockItem under the same id and appends the block to blocks.
 * Static fields initialize in declaration order, so MAP_DEVICE is registered and listed before
 * PORTAL. Calling the empty initialize only forces this class to load, which runs these
 * registrations.
 */
package syvera.onemoredungeon.block;

import syvera.onemoredungeon.Stgame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The mod's blocks, each registered with its block item when this class first loads.
 */
public class Blocks {
    /**
     * In registration order, which is the order the creative tab lists them in.
     */
    public static final List<Block> blocks = new ArrayList<>();

    /**
     * The light level is taken per block state from MapDeviceBlock.getLightLevel.
     */
    public static final MapDeviceBlock MAP_DEVICE = register("map_device", properties -> new MapDeviceBlock(properties.lightLevel(MapDeviceBlock::getLightLevel)));
    public static final PortalBlock PORTAL = register("portal", PortalBlock::new);

    public static void initialize() {}

    private static <T extends Block> T register(String name, Function<BlockBehaviour.Properties, T> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Stgame.id(name));
        T block = Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Stgame.id(name));
        // useBlockDescriptionPrefix makes the item share the block's translation key.
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        blocks.add(block);
        return block;
    }
}
