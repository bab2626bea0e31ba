/*
 * Handles right-clicks on a portal block to move a player between the overworld and another
 * dimension. In the overworld, the portal's AtHome data gives the target dimension, position and
 * yaw; the portal is removed, and the player is teleported and given the portal's effects. In any
 * other dimension, the AtDest data gives the overworld return point. Effects matching the portal's
 * are removed first, the portal stays in place, and the player is sent back.
 */
package syvera.onemoredungeon.block;

import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortalBlock extends BaseEntityBlock {
    public static final Logger LOGGER = LoggerFactory.getLogger(PortalBlock.class);

    public PortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(PortalBlock::new);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos worldPosition, BlockState blockState) {
        return new PortalBlockEntity(worldPosition, blockState);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // On the client this only reports success; all teleporting and effect changes happen on
        // the server.
        if (level.isClientSide()) { return InteractionResult.SUCCESS; }
        MinecraftServer server = level.getServer();
        ServerLevel homeLevel = server.getLevel(Level.OVERWORLD);
        RegistryAccess registryAccess = level.registryAccess();

        if (level.dimension().equals(Level.OVERWORLD)) {
            // at home
            if(homeLevel.getBlockEntity(pos) instanceof PortalBlockEntity portalAtHome) {
                // orElseThrow fails with NoSuchElementException when the portal was never given
                // home data.
                PortalBlockEntity.AtHome homeData = portalAtHome.getAtHomeData().orElseThrow();
                ServerLevel destLevel = server.getLevel(ResourceKey.create(Registries.DIMENSION, homeData.dimension()));
                // Coordinates are centred and raised by one block: tpPos (100, 70, -20) becomes x
                // 100.5, y 71, z -19.5, the middle of the top of that block.
                Vec3i tpPos = homeData.structurePosition();
                float yRot = homeData.rotation();

                // Each overworld portal can be used only once: it is removed before the teleport,
                // but the block entity object already held here is still read for its effects.
                homeLevel.removeBlock(pos, false);
                // teleport
                player.teleportTo(destLevel, tpPos.getX() + 0.5, tpPos.getY() + 1, tpPos.getZ() + 0.5, new HashSet<>(), yRot, 0, false);
                // set mob effects
                portalAtHome.getMobEffectInstances(registryAccess.lookupOrThrow(Registries.MOB_EFFECT)).forEach(effect -> {
                    player.addEffect(effect);
                });
            } else {
                throw new Error("whoops");
            }
        } else {
            if (level.getBlockEntity(pos) instanceof PortalBlockEntity portalAtDest) {
                // Unlike the home portal, the destination portal is left in place and can be used
                // again.
                PortalBlockEntity.AtDest destData = portalAtDest.getAtDestData().orElseThrow();
                // clear mob effects
                Set<MobEffectInstance> portalEffects = portalAtDest.getMobEffectInstances(registryAccess.lookupOrThrow(Registries.MOB_EFFECT)).collect(Collectors.toSet());
                // only effects identical to the portal's are removed
                player
                  .getActiveEffectsMap()
                  .entrySet()
                  .stream()
                  .flatMap(kv -> portalEffects.contains(kv.getValue()) ? Stream.of(kv.getKey()) : Stream.empty())
                  .collect(Collectors.toList())
                  .forEach(k -> {
                      // The keys were collected into a list first, so removeEffect does not change
                      // the effects map while it is being streamed.
                      player.removeEffect(k);
                  });
                // teleport
                Vec3i tpPos = destData.overworldPosition();
                // The return trip uses the same centring, with yaw and pitch both 0.
                player.teleportTo(server.getLevel(Level.OVERWORLD), tpPos.getX() + 0.5, tpPos.getY() + 1, tpPos.getZ() + 0.5, new HashSet<>(), 0, 0, false);
            } else {
                throw new Error("whoops");
            }

        }

        return InteractionResult.SUCCESS;
    }
}
