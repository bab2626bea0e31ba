/*
 * Registers the block entity types for the map device and the portal, each bound to its own block.
 */
package syvera.onemoredungeon.block;

import syvera.onemoredungeon.Stgame;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntities {
    public static final BlockEntityType<MapDeviceBlockEntity> MAP_DEVICE = register("map_device", MapDeviceBlockEntity::new, Blocks.MAP_DEVICE);
    public static final BlockEntityType<PortalBlockEntity> PORTAL = register("portal", PortalBlockEntity::new, Blocks.PORTAL);

    /**
     * Calling this loads the class, which runs the static registrations above.
     */
    public static void initialize() {}

    private static <T extends BlockEntity> BlockEntityType<T> register(
      String name,
      FabricBlockEntityTypeBuilder.Factory<? extends T> entityFactory,
      Block... blocks
    ) {
        // Names get a suffix: map_device becomes onemoredungeon:map_device_block_entity.
        Identifier id = Stgame.id(name + "_block_entity");
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id, FabricBlockEntityTypeBuilder.create(entityFactory, blocks).build());
    }
}
