/*
 * Map item that takes augment items clicked onto it in an inventory slot. On a primary click with
 * a non-empty stack onto a single map, it gathers every registered map augment whose input item
 * matches the clicked stack. It applies all of their augments in turn to the map's attributes. If
 * at least one applied, it stores the new component, consumes one clicked item and tells the open
 * menu its slots changed.
 */
package syvera.onemoredungeon.item;

import syvera.onemoredungeon.component.Components;
import syvera.onemoredungeon.component.MapAttributes;
import syvera.onemoredungeon.registry.Registries;
import syvera.onemoredungeon.shared.MapAugment;

import java.util.stream.Collectors;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapItem extends Item {
    public static final Logger LOGGER = LoggerFactory.getLogger(MapItem.class);

    public MapItem(Item.Properties properties) {
        super(properties);
    }

    public boolean overrideOtherStackedOnMe(
            ItemStack self, ItemStack other, Slot slot, ClickAction clickAction, Player player, SlotAccess carriedItem
    ) {
        // Returning false hands the click back to the default stacking behaviour.
        if (other.isEmpty()) {
            return false;
        }

        if (!slot.allowModification(player)) {
            return false;
        }

        if (clickAction != ClickAction.PRIMARY) {
            return false;
        }

        // Only a lone map can be augmented; a stack of maps plays the fail sound.
        if (self.getCount() != 1) {
            playInsertFailSound(player);
            return false;
        }

        var registry = player.registryAccess().lookupOrThrow(Registries.MAP_AUGMENT);
        var itemRegistry = player.registryAccess().lookupOrThrow(net.minecraft.core.registries.Registries.ITEM);

        MapAttributes attrs = self.getOrDefault(Components.MAP_ATTRIBUTES, new MapAttributes());

        var matched = registry.stream().filter(mapAugment -> {
            // The input holder resolves either through a key, looked up in the item registry
            // (throwing if absent), or directly to an item. The clicked stack must equal that
            // item's default instance, including its components.
            var refItem = mapAugment.input().unwrap().map(key -> itemRegistry.get(key).orElseThrow().value(), (item) -> item);
            return ItemStack.isSameItemSameComponents(other, refItem.getDefaultInstance());
        }).collect(Collectors.toList());

        if (matched.isEmpty()) {
            return false;
        }

        boolean augmented = false;
        // Augments from all matched entries are chained, each one receiving the result of the one
        // before. An empty result leaves attrs unchanged.
        for (MapAugment.Augment augment : matched.stream().flatMap((x) -> x.augments().stream()).toList()) {
            var newAttrs = augment.augment(attrs);
            if (newAttrs.isPresent()) {
                attrs = newAttrs.get();
                augmented = true;
            }
        }

        // The click is consumed even when no augment applied, but the item is kept
        if (!augmented) {
            return true;
        }

        self.set(Components.MAP_ATTRIBUTES, attrs);
        // Exactly one item is used per click, however many augments applied.
        other.shrink(1);
        broadcastChangesOnContainerMenu(player);
        return true;
    }

    private void broadcastChangesOnContainerMenu(Player player) {
        AbstractContainerMenu containerMenu = player.containerMenu;
        if (containerMenu != null) {
            containerMenu.slotsChanged(player.getInventory());
        }
    }

    private static void playInsertFailSound(Entity entity) {
        entity.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1.0F, 1.0F);
    }
}
