/*
 * Registers the map attributes data component type in the built-in registry when the class loads,
 * and saves its values with MapAttributes.CODEC. initialize then adds that type to the tooltip
 * provider registry, so items carrying the component show the lines from
 * MapAttributes.addToTooltip.
 */
package syvera.onemoredungeon.component;

import syvera.onemoredungeon.Stgame;

import net.fabricmc.fabric.api.item.v1.ItemComponentTooltipProviderRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public class Components {
    public static final DataComponentType<MapAttributes> MAP_ATTRIBUTES = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Stgame.id("map_attributes"), DataComponentType.<MapAttributes>builder()
                    .persistent(MapAttributes.CODEC)
                    .build()
    );

    public static void initialize() {
        ItemComponentTooltipProviderRegistry.addLast(Components.MAP_ATTRIBUTES);
    }
}
