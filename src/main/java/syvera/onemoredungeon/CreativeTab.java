/*
 * Builds and registers the mod's creative inventory tab. The tab's contents are produced by the
 * displayItems callback: each registered block's item, each mod item, then eight preset map
 * stacks. Each preset stack carries a MapAttributes component, the same component MapDeviceBlock
 * reads when a device fires. initialize must run during startup, and the registration at its end
 * is what adds the tab to the game.
 */
package syvera.onemoredungeon;

import syvera.onemoredungeon.block.Blocks;
import syvera.onemoredungeon.component.Components;
import syvera.onemoredungeon.component.MapAttributes;
import syvera.onemoredungeon.item.Items;
import syvera.onemoredungeon.shared.Effect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;

public class CreativeTab {
    /**
     * Key under which the tab is registered; its id is onemoredungeon:creative_tab, as built by
     * Stgame.id.
     */
    public static final ResourceKey<CreativeModeTab> CUSTOM_CREATIVE_TAB_KEY = ResourceKey.create(
      BuiltInRegistries.CREATIVE_MODE_TAB.key(),
      Stgame.id("creative_tab")
    );

    public static void initialize() {
        final CreativeModeTab tab = FabricCreativeModeTab.builder()
                .icon(() -> new ItemStack(Blocks.MAP_DEVICE))
                .title(Component.translatable("creativeTab.onemoredungeon"))
                .displayItems((params, output) -> {
                    // Blocks are added through their item form, in list order, ahead of the
                    // standalone items.
                    Blocks.blocks.forEach(block -> output.accept(block.asItem()));
                    Items.items.forEach(item -> output.accept(item));
                    // The variable names count effect levels one above the second Effect argument:
                    // speed2 passes 1 and luck10 passes 9.
                    List<Effect> speed2 = Arrays.asList(new Effect(Identifier.parse("minecraft:speed"), 1));
                    List<Effect> speed3 = Arrays.asList(new Effect(Identifier.parse("minecraft:speed"), 2));
                    List<Effect> luck10 = Arrays.asList(new Effect(Identifier.parse("minecraft:luck"), 9));
                    // A list may hold several effects; this preset grants luck and speed together,
                    // both with argument 0.
                    List<Effect> luck1speed1 = Arrays.asList(new Effect(Identifier.parse("minecraft:luck"), 0), new Effect(Identifier.parse("minecraft:speed"), 0));
                    // Each preset names a structure and a target dimension. Only the first has an
                    // empty effect list and 1000 for both trailing numbers. Three carry a loot
                    // augment id, only the gold_touched one targets NETHER_DIMENSION_KEY, and only
                    // the last uses the ancient city.
                    Arrays.asList(
                      new MapAttributes(
                        Optional.of(BuiltinStructures.TRIAL_CHAMBERS.identifier()),
                        Optional.of(Stgame.DIMENSION_KEY.identifier()),
                        new ArrayList<Effect>(),
                        Optional.empty(),
                        1000,
                        1000
                      ),
                      new MapAttributes(Optional.of(BuiltinStructures.TRIAL_CHAMBERS.identifier()), Optional.of(Stgame.DIMENSION_KEY.identifier()), speed2, Optional.empty(), 0, 0),
                      new MapAttributes(Optional.of(BuiltinStructures.TRIAL_CHAMBERS.identifier()), Optional.of(Stgame.DIMENSION_KEY.identifier()), luck10, Optional.empty(), 0, 0),
                      new MapAttributes(Optional.of(BuiltinStructures.TRIAL_CHAMBERS.identifier()), Optional.of(Stgame.DIMENSION_KEY.identifier()), luck1speed1, Optional.empty(), 0, 0),
                      new MapAttributes(Optional.of(BuiltinStructures.TRIAL_CHAMBERS.identifier()), Optional.of(Stgame.DIMENSION_KEY.identifier()), speed3, Optional.of(Stgame.id("end_touched")), 0, 0),
                      new MapAttributes(Optional.of(BuiltinStructures.TRIAL_CHAMBERS.identifier()), Optional.of(Stgame.NETHER_DIMENSION_KEY.identifier()), speed3, Optional.of(Stgame.id("gold_touched")), 0, 0),
                      new MapAttributes(Optional.of(BuiltinStructures.TRIAL_CHAMBERS.identifier()), Optional.of(Stgame.DIMENSION_KEY.identifier()), speed3, Optional.of(Stgame.id("sculk_touched")), 0, 0),
                      new MapAttributes(Optional.of(BuiltinStructures.ANCIENT_CITY.identifier()), Optional.of(Stgame.DIMENSION_KEY.identifier()), speed2, Optional.empty(), 0, 0)
                    ).forEach(attr -> {
                        // Each preset gets a fresh default map stack, so the component set on one
                        // stack does not carry over to the others.
                        ItemStack inst = Items.MAP.getDefaultInstance();
                        inst.set(Components.MAP_ATTRIBUTES, attr);
                        output.accept(inst);
                    });
                })
                .build();

        // Registering under CUSTOM_CREATIVE_TAB_KEY adds the built tab to the game's creative tab
        // registry.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, CUSTOM_CREATIVE_TAB_KEY, tab);
    }
}
