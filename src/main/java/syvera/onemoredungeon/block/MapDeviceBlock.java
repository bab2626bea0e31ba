/*
 * A block that holds one map and, on a rising redstone edge in the overworld, turns that map into
 * a linked pair of portals. Right-clicking moves a single map into or out of the
 * MapDeviceBlockEntity, and HAS_MAP records whether that stack is non-empty, which also sets the
 * light level. LIT tracks the neighbor redstone signal. When it flips from off to on,
 * neighborChanged consumes the map and builds the structure in the target dimension through
 * PlaceStructure. It then places a destination portal linked back to the device and six home
 * portals around the device linked to the destination.
 */
package syvera.onemoredungeon.block;

import com.mojang.serialization.MapCodec;

import syvera.onemoredungeon.Stgame;
import syvera.onemoredungeon.component.Components;
import syvera.onemoredungeon.component.MapAttributes;
import syvera.onemoredungeon.shared.LootTransform;
import syvera.onemoredungeon.shared.PlaceStructure;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MapDeviceBlock extends BaseEntityBlock {
    public static final Logger LOGGER = LoggerFactory.getLogger(MapDeviceBlock.class);
    public static final BooleanProperty HAS_MAP = BooleanProperty.create("has_map");
    public static final BooleanProperty LIT = BlockStateProperties.LIT;

    public MapDeviceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both properties start false; getStateForPlacement then sets LIT from the current signal.
        registerDefaultState(defaultBlockState().setValue(HAS_MAP, false).setValue(LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HAS_MAP);
        builder.add(LIT);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(MapDeviceBlock::new);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos worldPosition, BlockState blockState) {
        return new MapDeviceBlockEntity(worldPosition, blockState);
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Setting LIT here means a device placed beside an already powered block sees no rising
        // edge on its first neighbor update.
        return defaultBlockState().setValue(LIT, context.getLevel().hasNeighborSignal(context.getClickedPos()));
    }

    public static int getLightLevel(BlockState blockState) {
        // Full light while a map is held and none otherwise; only HAS_MAP counts, not LIT.
        return blockState.getValue(HAS_MAP) ? 15 : 0;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.getBlockEntity(pos) instanceof MapDeviceBlockEntity blockEntity) {
            // An empty device takes one item from the hand, while a non-empty one ejects its item
            // upward whatever the player holds. With an empty hand the split yields an empty
            // stack, so the device stays empty.
            if (blockEntity.getItemStack().isEmpty()) {
                // place map into device
                ItemStack fromHand = player.getItemInHand(hand).split(1);
                blockEntity.setItem(fromHand);
            } else {
                // drop map from device
                ItemStack fromDevice = blockEntity.getItemStack().split(1);
                popResourceFromFace(level, pos, Direction.UP, fromDevice);
            }
            // HAS_MAP is recomputed from the stack after either branch rather than toggled, so it
            // stays correct even when nothing was inserted.
            level.setBlock(pos, state.setValue(HAS_MAP, !blockEntity.getItemStack().isEmpty()), Block.UPDATE_CLIENTS);
            return InteractionResult.SUCCESS;
        } else {
            throw new Error("whoops");
        }
    }

    @Override
    protected void neighborChanged(
            BlockState state,
            Level level,
            BlockPos pos,
            Block block,
            @Nullable Orientation orientation,
            boolean movedByPiston
    ) {
        if (level.isClientSide()) { return; }
        boolean prevLit = state.getValue(LIT);
        // Only a change in signal passes this check. Example: with LIT false and the signal now
        // on, the block is set to LIT true and the method continues. With LIT true and the signal
        // now off, LIT is cleared and the method stops at the falling-edge check below.
        if (prevLit == level.hasNeighborSignal(pos)) { return; }
        // neighbor signal has changed, (1) update state (2) place map
        level.setBlock(pos, state.cycle(LIT), Block.UPDATE_CLIENTS);
        boolean lit = !prevLit;
        if (!lit) { return; }
        // has rising edge signal
        if (!state.getValue(HAS_MAP)) { return; }
        // Devices outside the overworld only track the signal and never fire.
        if (!level.dimension().equals(Level.OVERWORLD)) { return; }

        if (level.getBlockEntity(pos) instanceof MapDeviceBlockEntity device) {
            // A stack without the component reads as a default MapAttributes; the structure check
            // below decides whether anything happens.
            MapAttributes mapAttributes = device.getItemStack().getComponents().getOrDefault(Components.MAP_ATTRIBUTES, new MapAttributes());
            if (mapAttributes.structure().isEmpty()) {
                // silently ignore maps without a structure
                return;
            }
            LOGGER.info("device has map stack {} components {}", device.getItemStack(), device.getItemStack().getComponents());

            Identifier structureIdentifier = mapAttributes.structure().orElseThrow();

            MinecraftServer server = level.getServer();

            // Maps without a dimension go to the mod's stdim level.
            Identifier levelIdentifier = mapAttributes.dimension().orElse(Stgame.DIMENSION_KEY.identifier());
            ServerLevel homeLevel = server.getLevel(Level.OVERWORLD);
            ServerLevel destLevel = server.getLevel(ResourceKey.create(Registries.DIMENSION, levelIdentifier));

            RegistryAccess registryAccess = level.registryAccess();

            // The optional loot augment id is resolved against the LOOT_TRANSFORM registry;
            // lookupOrThrow throws if that registry is not available.
            Optional<LootTransform> lootTransform = mapAttributes.lootAugment().map(id -> registryAccess.lookupOrThrow(syvera.onemoredungeon.registry.Registries.LOOT_TRANSFORM).getValue(id));

            // seedX and seedY from the map are passed to PlaceStructure along with the dimension
            // and structure ids.
            PlaceStructure ps = new PlaceStructure(server, levelIdentifier, structureIdentifier, mapAttributes.seedX(), mapAttributes.seedY(), lootTransform);
            // remove map
            device.getItemStack().shrink(1);
            // change state to remove map usage
            level.setBlock(pos, state.cycle(LIT).setValue(HAS_MAP, !device.getItemStack().isEmpty()), Block.UPDATE_CLIENTS);
            // construct structure in dest. dimension
            ps.placeStructure(destLevel);
            // spawn portal in destination
            destLevel.setBlock(ps.tpPos(), Blocks.PORTAL.defaultBlockState(), Block.UPDATE_ALL);
            // The destination portal stores the device position, so its return teleport lands one
            // block above the device.
            if (destLevel.getBlockEntity(ps.tpPos()) instanceof PortalBlockEntity portalAtDest) {
                portalAtDest.setAtDestData(new PortalBlockEntity.AtDest(pos));
                // Both portal ends carry the same effect list: PortalBlock grants it on the way
                // out and removes matching effects on the way back.
                portalAtDest.setEffects(mapAttributes.effects());
                // spawn 6 portals around the device
                final Vec3i[] offsets = {
                        new Vec3i(-2, 0, -1),
                        new Vec3i(-2, 0, 1),
                        new Vec3i(0, 0, 2),
                        new Vec3i(2, 0, 1),
                        new Vec3i(2, 0, -1),
                        new Vec3i(0, 0, -2),
                };
                // The offsets form a ring two blocks out on the device's own y level. A device at
                // (10, 64, 10) gets portals at (8, 64, 9), (8, 64, 11), (10, 64, 12), (12, 64,
                // 11), (12, 64, 9) and (10, 64, 8).
                for (Vec3i offset : offsets) {
                    BlockPos portalPos = pos.offset(offset);
                    homeLevel.setBlock(portalPos, Blocks.PORTAL.defaultBlockState(), Block.UPDATE_ALL);
                    if (homeLevel.getBlockEntity(portalPos) instanceof PortalBlockEntity portalAtHome) {
                        // Each home portal stores the target dimension id plus the teleport
                        // position and yaw from PlaceStructure; PortalBlock reads these when the
                        // player uses the portal.
                        portalAtHome.setAtHomeData(new PortalBlockEntity.AtHome(
                          levelIdentifier,
                          ps.tpPos(),
                          ps.yRot()
                        ));
                        portalAtHome.setEffects(mapAttributes.effects());
                    } else {
                        throw new Error("whoops");
                    }
                }
            } else {
                throw new Error("whoops");
            }
        } else {
            throw new Error("whoops");
        }
    }

}
