/*
 * Declares four data-driven registry keys under this mod's namespace, each holding one shared
 * record type. It registers them with Fabric as synced dynamic registries, so their entries are
 * decoded from data packs with the matching codec and sent to clients.
 */
package syvera.onemoredungeon.registry;

import syvera.onemoredungeon.Stgame;
import syvera.onemoredungeon.shared.LootTransform;
import syvera.onemoredungeon.shared.MapAugment;
import syvera.onemoredungeon.shared.StructureEntrance;
import syvera.onemoredungeon.shared.StructurePlaceOptions;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class Registries {

  public static final ResourceKey<Registry<LootTransform>> LOOT_TRANSFORM =
    ResourceKey.createRegistryKey(Stgame.id("loot_transform"));

  public static final ResourceKey<Registry<MapAugment>> MAP_AUGMENT =
    ResourceKey.createRegistryKey(Stgame.id("map_augment"));

  public static final ResourceKey<Registry<StructureEntrance>> STRUCTURE_ENTRANCE =
    ResourceKey.createRegistryKey(Stgame.id("structure_entrance"));

  public static final ResourceKey<Registry<StructurePlaceOptions>> STRUCTURE_PLACE_OPTIONS =
    ResourceKey.createRegistryKey(Stgame.id("structure_place_options"));


  /**
   * Must run during mod initialization, before dynamic registries are loaded; each registry's
   * entries are parsed with the codec passed beside its key.
   */
  public static void initialize() {
    DynamicRegistries.registerSynced(
      LOOT_TRANSFORM, LootTransform.CODEC);
    DynamicRegistries.registerSynced(
      MAP_AUGMENT, MapAugment.CODEC);
    DynamicRegistries.registerSynced(
      STRUCTURE_ENTRANCE, StructureEntrance.CODEC);
    DynamicRegistries.registerSynced(
      STRUCTURE_PLACE_OPTIONS, StructurePlaceOptions.CODEC);
  }
}
