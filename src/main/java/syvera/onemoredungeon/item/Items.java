package syvera.onemoredungeon.item;

import syvera.onemoredungeon.Stgame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

/**
 * The mod's items, each registered when this class first loads.
 */
public class Items {
    /**
     * In registration order, which is the order the creative tab lists them in.
     */
    public static final List<Item> items = new ArrayList<>();

    public static final MapItem MAP = register("map", MapItem::new);

    /**
     * Empty on purpose: calling it loads the class, which runs the static register calls above.
     */
    public static void initialize() {}

    private static <T extends Item> T register(String name, Function<Item.Properties, T> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Stgame.id(name));
        T item = Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
        items.add(item);
        return item;
    }
}
