/*
 * Builds a jigsaw structure with the overworld's generator at a seed chunk, reserves a free tile
 * for it in a target level, and shifts every piece so that the structure's corner sits on the
 * tile, five blocks above the level's minimum Y. The constructor also picks the teleport point and
 * yaw, using the first single-template piece that matches a registered StructureEntrance. It
 * stores these results in Data. placeStructure must run after the constructor. It loads the tile's
 * chunks, optionally clears the box and repaints its biome, places the pieces chunk by chunk,
 * clears room at the teleport point, and then rewrites chest loot tables and trial spawner
 * entities through the optional LootTransform.
 */
package syvera.onemoredungeon.shared;

import com.ibm.icu.impl.Pair;

import syvera.onemoredungeon.Stgame;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TrialSpawnerBlockEntity;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.BuiltinStructures;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlaceStructure
{
    /**
     * Converts the rotation to clockwise degrees. NONE, or anything not matched, gives 0, and
     * COUNTERCLOCKWISE_90 gives 270.
     */
    private static int rotationToAngle(Rotation r)
    {
        return (r.equals(Rotation.CLOCKWISE_90) ? 90
            : (r.equals(Rotation.CLOCKWISE_180) ? 180 : (r.equals(Rotation.COUNTERCLOCKWISE_90) ? 270 : 0)));
    }

    // Applies the rotation as a sequence of clockwise quarter turns.
    private static AABB rotateAABB(Rotation r, AABB out)
    {
        // CLOCKWISE_90 passes only this check (one turn), CLOCKWISE_180 passes the first two, and
        // COUNTERCLOCKWISE_90 passes all three. The AABB constructor takes the component-wise min
        // and max of the two corners, so the swapped corners still form a valid box.
        if (r.equals(Rotation.CLOCKWISE_90) || r.equals(Rotation.CLOCKWISE_180) || r.equals(Rotation.COUNTERCLOCKWISE_90)) out = new AABB(out.getMinPosition().rotateClockwise90(), out.getMaxPosition().rotateClockwise90());
        if (r.equals(Rotation.CLOCKWISE_180) || r.equals(Rotation.COUNTERCLOCKWISE_90)) out = new AABB(out.getMinPosition().rotateClockwise90(), out.getMaxPosition().rotateClockwise90());
        if (r.equals(Rotation.COUNTERCLOCKWISE_90)) out = new AABB(out.getMinPosition().rotateClockwise90(), out.getMaxPosition().rotateClockwise90());
        return out; 
    }

    /**
     * Everything the constructor works out for placeStructure and the teleport: the moved start,
     * the matched piece, the teleport block, the yaw in degrees and the inclusive chunk range
     * covering the reserved tile.
     */
    public record Data(
        StructureStart start,
        StructurePlaceOptions placeOptions,
        Optional<LootTransform> lootTransform,
        PoolElementStructurePiece entrancePiece,
        BlockPos teleportPosition,
        float teleportRotation,
        ChunkPos chunkMin,
        ChunkPos chunkMax
    ) {}
    private final Data data;

    public static final Logger LOGGER = LoggerFactory.getLogger(PlaceStructure.class);

    /**
     * Trial chambers in the mod's dimension, with random seed coordinates and no loot changes.
     */
    public PlaceStructure(MinecraftServer server)
    {
        this(server, Stgame.DIMENSION_KEY.identifier(), BuiltinStructures.TRIAL_CHAMBERS.identifier(), 0, 0, Optional.empty());
    }

    public PlaceStructure(MinecraftServer server, Identifier levelIdentifier, Identifier structureIdentifier, int seedX, int seedY, Optional<LootTransform> lootTransform)
    {
        // Zero means pick a random value in 0..9999. A random 0 simply stays 0. The values become
        // the x and z of the chunk that generation starts from.
        if (seedX == 0) seedX = (int)(Math.random() * 10000);
        if (seedY == 0) seedY = (int)(Math.random() * 10000);
        // Generation always uses the overworld's generator, random state, structure manager and
        // seed, even when levelIdentifier names another dimension. Only the placement goes into
        // `level`.
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, levelIdentifier));
        RegistryAccess.Frozen registryAccess = server.registryAccess();
        // A structure with no options entry falls back to the defaults: no clearing, floor offset
        // 0 and no biome.
        StructurePlaceOptions placeOptions = registryAccess.lookupOrThrow(syvera.onemoredungeon.registry.Registries.STRUCTURE_PLACE_OPTIONS).getOptional(structureIdentifier).orElse(new StructurePlaceOptions());

        Holder.Reference<Structure> structureHolder = registryAccess.lookupOrThrow(Registries.STRUCTURE).getOrThrow(ResourceKey.create(Registries.STRUCTURE, structureIdentifier));
        Structure structure = structureHolder.value();
        // Reference count 0, and a biome predicate that accepts every biome, so the biome at the
        // seed chunk cannot veto generation.
        StructureStart rawStart = structure.generate(
            structureHolder,
            overworld.dimension(),
            registryAccess,
            overworld.getChunkSource().getGenerator(),
            overworld.getChunkSource().getGenerator().getBiomeSource(),
            overworld.getChunkSource().randomState(),
            overworld.getStructureManager(),
            overworld.getSeed(),
            new ChunkPos(seedX, seedY),
            0,
            overworld, b->true
        );
        // Thrown as an Error, so catch (Exception) blocks do not catch it.
        if (!rawStart.isValid()) throw new Error("invalid start");
        BoundingBox boundingBox = rawStart.getBoundingBox();
        // The tile is sized from the structure's x and z spans.
        Rect tile = SavedOccupiedRegionsData.getSavedOccupiedRegionsData(level).reserveNewRegion(boundingBox.getXSpan(), boundingBox.getZSpan());
        // Example: tile x = -64 with an xSpan of 40 covers blocks -64..-24, which gives chunk x
        // from -4 to -2.
        ChunkPos chunkMin = ChunkPos.containing(new BlockPos(tile.getX(), 0, tile.getY()));
        ChunkPos chunkMax = ChunkPos.containing(new BlockPos(tile.getX() + boundingBox.getXSpan(), 0, tile.getY() + boundingBox.getZSpan()));
        LOGGER.info("Got pieces with bounding box {}. Reserved tile {}. Chose chunk range {} to {}.", boundingBox, tile, chunkMin, chunkMax);
        // These deltas move the box's min corner onto the tile corner. For example, a box minX of
        // 300 and a tile x of -64 give dx = -364.
        int dx = tile.getX() - boundingBox.minX();
        int dy = level.getMinY() + 5 - boundingBox.minY();
        int dz = tile.getY() - boundingBox.minZ();
        // The new start is anchored at chunkMin. move mutates each piece in place, so rawStart's
        // piece objects are shifted as well.
        StructureStart start = new StructureStart(
            rawStart.getStructure(),
            chunkMin,
            rawStart.getReferences(),
            new PiecesContainer(rawStart.getPieces().stream().map(p -> {
                p.move(dx, dy, dz);
                return p;
            }).collect(Collectors.toList()))
        );
        LOGGER.info("Offset pieces by dx={} dy={} dz={}. New bounding box is {}.", dx, dy, dz, start.getBoundingBox());

        List<StructureEntrance> entrances = registryAccess.lookupOrThrow(syvera.onemoredungeon.registry.Registries.STRUCTURE_ENTRANCE).stream().toList();
        // Keeps only jigsaw pieces whose element is a single template, paired with that element,
        // in the start's piece order.
        List<Pair<PoolElementStructurePiece, SinglePoolElement>> poolPiecesAndElements = start.getPieces().stream().flatMap(p -> {
            if (p instanceof PoolElementStructurePiece piece) {
                StructurePoolElement poolElement = piece.getElement();
                if (poolElement instanceof SinglePoolElement element) {
                    return Stream.of(Pair.of(piece, element));
                }
                return Stream.empty();
            }
            return Stream.empty();
        }).toList();
        // Takes the first piece, in piece order, whose template id equals some entrance's
        // structure. Within one piece, entrances are tried in registry stream order.
        this.data = poolPiecesAndElements.stream().flatMap(
            pieceAndElement -> entrances.stream().filter(
                x -> x.structure().equals(pieceAndElement.second.getTemplateLocation())
            ).map(x -> Pair.of(pieceAndElement.first, x))
        ).findFirst().map(pieceAndEntrance -> {
            PoolElementStructurePiece piece = pieceAndEntrance.first;
            StructureEntrance entrance = pieceAndEntrance.second;
            BlockPos pos = piece.getPosition();
            Rotation r = piece.getRotation();
            // The entrance offset is given in unrotated template space. BlockPos.ZERO.offset turns
            // the Vec3i into a BlockPos so that it can be rotated about the origin, and the result
            // is then added to the piece position. For example, (2,1,0) under CLOCKWISE_90 becomes
            // (0,1,2).
            BlockPos tpPos = pos.offset(BlockPos.ZERO.offset(entrance.offset()).rotate(r));
            // The sum is not wrapped. An entrance rotation of 270 on a COUNTERCLOCKWISE_90 piece
            // gives 540.
            int yRot = entrance.rotation() + rotationToAngle(r);
            return new Data(start, placeOptions, lootTransform, piece, tpPos, yRot, chunkMin, chunkMax);
        }).orElseGet(() -> {
            // With no entrance match, the first single-template piece is used, with its box centre
            // as the target and yaw 0. If there are no such pieces at all, an Error is thrown.
            if (poolPiecesAndElements.isEmpty()) throw new Error("no pool pieces found");
            var pieceAndElement = poolPiecesAndElements.get(0);
            return new Data(
                start, placeOptions, lootTransform,
                pieceAndElement.first, pieceAndElement.first.getBoundingBox().getCenter(), 0, chunkMin, chunkMax
            );
        });
    }

    /**
     * Works on the block coordinates reserved in the constructor, so it places the structure
     * wherever those coordinates fall in `level`.
     */
    public void placeStructure(ServerLevel level)
    {   
        ServerLevel overworld = level.getServer().getLevel(Level.OVERWORLD);
        // Blocks the calling thread until every chunk in the range reaches FULL, so that setBlock,
        // getChunk(..., false) and placeInChunk below find them loaded.
        CompletableFuture.allOf(
            ChunkPos.rangeClosed(data.chunkMin(), data.chunkMax())
            .map(c -> level.getChunkSource().getChunkFuture(c.x(), c.z(), ChunkStatus.FULL, true))
            .toArray(CompletableFuture[]::new)
        ).join();
        LOGGER.info("Loaded chunks.");

        if (data.placeOptions.removeBlocks())
        {
            LOGGER.info("Removing blocks.");
            BoundingBox box = data.start().getBoundingBox();
            // The lowest piece floor. When there are no pieces, it falls back to one block above
            // the level minimum.
            int minPieceY = data.start().getPieces().stream().map(piece -> piece.getBoundingBox().minY()).reduce(Math::min).orElse(level.getMinY() + 1);
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            for (int x = box.minX(); x <= box.maxX(); ++x)
            {
                // Clearing starts floorOffset layers above the lower of the two floors and runs to
                // the top of the box. For example, a floor at -59 with floorOffset 1 keeps layer
                // -59 and clears from -58 upward.
                for (int y = Math.max(minPieceY, box.minY()) + data.placeOptions.floorOffset(); y <= box.maxY(); ++y)
                {
                    for (int z = box.minZ(); z <= box.maxZ(); ++z)
                    {
                        pos.set(x, y, z);
                        // Flag 0 sets the block without neighbour updates or client notification.
                        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 0);
                    }
                }
            }
            LOGGER.info("Removed blocks.");
        }

        data.placeOptions.biome().ifPresent(biomeIdentifier -> {
            // getOrThrow throws if the configured biome id is not registered.
            Holder.Reference<Biome> biome = level.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(ResourceKey.create(Registries.BIOME, biomeIdentifier));
            level.getChunkSource().chunkMap.resendBiomesForChunks(
                ChunkPos.rangeClosed(data.chunkMin(), data.chunkMax())
                .map(c -> {
                    // Passing false for load relies on the chunks loaded above. Each changed chunk
                    // is marked unsaved so that the new biomes persist, and the whole list is then
                    // resent to clients.
                    ChunkAccess chunk = level.getChunk(c.x(), c.z(), ChunkStatus.FULL, false);
                    chunk.fillBiomesFromNoise(makeResolver(chunk, data.start().getBoundingBox(), biome), level.getChunkSource().randomState().sampler());
                    chunk.markUnsaved();
                    return chunk;
                }).toList()
            );
            LOGGER.info("Set biome.");
        });

        // Each chunk gets a clip box covering its own columns from min Y to max Y + 1, so every
        // piece is written only where it overlaps that chunk.
        ChunkPos.rangeClosed(data.chunkMin(), data.chunkMax())
        .forEach(c -> data.start().placeInChunk(
            level,
            overworld.structureManager(),
            overworld.getChunkSource().getGenerator(),
            overworld.getRandom(),
            new BoundingBox(c.getMinBlockX(), level.getMinY(), c.getMinBlockZ(), c.getMaxBlockX(), level.getMaxY() + 1, c.getMaxBlockZ()),
            c
        ));
        LOGGER.info("Placed structure.");

        // This box is symmetric around the origin before the move. Once moved to the teleport
        // block, betweenClosedStream covers a 3×3 footprint three blocks high, starting at the
        // teleport block's level.
        AABB aabb = new AABB(-1, 0, -1, 1, 2, 1);
        aabb = rotateAABB(data.entrancePiece.getRotation(), aabb);
        aabb = aabb.move(data.teleportPosition());
        BlockPos.betweenClosedStream(aabb).forEach(pos -> level.removeBlock(pos, false));
        LOGGER.info("Cleared out starting area.");
	
        Registry<EntityType<?>> entitiesRegistry = level.registryAccess().lookupOrThrow(Registries.ENTITY_TYPE);
        // getMiddleBlockPosition(0) only selects the chunk. Collecting into a set removes any
        // repeated position.
        ChunkPos.rangeClosed(data.chunkMin(), data.chunkMax())
        .flatMap(c -> level.getChunk(c.getMiddleBlockPosition(0)).getBlockEntitiesPos().stream())
        .collect(Collectors.toSet())
        .forEach(pos -> {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            if (blockEntity instanceof RandomizableContainer container) {
                ResourceKey<LootTable> lootTableKey = container.getLootTable();
                LOGGER.info("For container {} found loot table {}", container, lootTableKey);
                // This return ends the whole lambda for this position, so a container without a
                // loot table is also skipped by the spawner step below.
                if (lootTableKey == null) return;
                Identifier id = lootTableKey.identifier();
                data.lootTransform().ifPresent(lt -> {
                    // Every chest transform whose source table matches is applied in turn. With
                    // several matches, the last one written wins.
                    lt.chests().stream().filter(ct -> ct.fromLootTable().equals(id)).forEach(ct -> {
                        container.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ct.toLootTable().getRandomOrThrow(level.getRandom())));
                    });
                });
            }
            BlockEntity spawnerBlockEntity = level.getBlockEntity(pos);
            if (spawnerBlockEntity instanceof TrialSpawnerBlockEntity spawner)
            {
                // Problems met while reading the spawn entry's entity tag are reported to LOGGER
                // under a "spawner@pos" label. The collector is closed when the block ends.
                try (ProblemReporter.ScopedCollector reporter = new ProblemReporter.ScopedCollector(() -> "spawner@" + pos, LOGGER))
                {
                    // Takes the first weighted spawn potential of the active config, reads its
                    // entity tag, resolves the entity type from it and takes the registry key. Any
                    // empty step leads to the error log below.
                    spawner.getTrialSpawner().activeConfig()
                    .spawnPotentialsDefinition().unwrap().stream().findFirst()
                    .map(w -> w.value().entityToSpawn())
                    .map(ctag -> TagValueInput.create(reporter, level.registryAccess(), ctag))
                    .flatMap(EntityType::by)
                    .map(EntityType::getKey)
                    .ifPresentOrElse(spawnerEntityID -> {
                        data.lootTransform().ifPresent(lt -> {
                            LOGGER.info("spawner entity id: {}", spawnerEntityID);
                            LOGGER.info("lootTransform spawnerEntities: {}", lt.spawnerEntities());
                            // An entry matches when its fromEntity is empty (a wildcard) or equals
                            // the spawner's entity.
                            lt.spawnerEntities().stream()
                            .filter(st -> st.fromEntity().map(from -> from.equals(spawnerEntityID)).orElse(true))
                            .map(st -> { LOGGER.info("matched {}", st); return st; })
                            // Entries with an explicit source entity take precedence over wildcards.
                            .sorted(Comparator.comparingInt(x -> -(x.fromEntity().isPresent() ? 1 : 0)))
                            .map(st -> { LOGGER.info("matched sorted {} with underlying list {}", st, st.toEntity().unwrap()); return st; })
                            .findFirst()
                            .ifPresentOrElse(entityPair -> {
                                entityPair.toEntity()
                                .getRandomOrThrow(level.getRandom())
                                .ifPresentOrElse(id -> {
                                    // getValueOrThrow throws if the chosen target id is not a
                                    // registered entity type.
                                    EntityType<?> entityType = entitiesRegistry.getValueOrThrow(ResourceKey.create(Registries.ENTITY_TYPE, id));
                                    spawner.setEntityId(entityType, level.getRandom());
                                }, () -> {
                                    LOGGER.error("entity pair is missing toEntity");
                                });
                            }, () -> {
                                LOGGER.error("could not get entityPair");
                            });
                        });
                    }, () -> {
                        LOGGER.error("could not get spawner's entity");
                    });
                }
            }
        });
        LOGGER.info("Updated loot and spawners.");

        // The same chunk range is requested at FULL again, and the call waits for it once
        // placement is done.
        CompletableFuture.allOf(
            ChunkPos.rangeClosed(data.chunkMin(), data.chunkMax())  
            .map(c -> level.getChunkSource().getChunkFuture(c.x(), c.z(), ChunkStatus.FULL, true))
            .toArray(CompletableFuture[]::new)
        ).join();
        LOGGER.info("Loaded chunks after placement.");
    }

    public BlockPos tpPos() { return data.teleportPosition(); }
    public float yRot() { return data.teleportRotation(); }

    /**
     * tpPos and yRot come from Data, so this can be called before placeStructure, but the blocks
     * at the destination exist only after it has run.
     */
    public void teleportPlayer(ServerLevel level, Player player)
    {
        // Centres the player on the block. The empty relative set makes all values absolute,
        // yRot() is the yaw and the pitch is 0.
        player.teleportTo(
            level,
            tpPos().getX() + 0.5,
            tpPos().getY(),
            tpPos().getZ() + 0.5,
            new HashSet<>(),
            yRot(),
            0,
            true
        );
    }

    /**
     * Biomes are stored per 4-block quart cell, and QuartPos.toBlock gives the cell's min corner.
     * For example, quartX 10 maps to block 40. A cell takes toFill only if that corner lies inside
     * the region. Otherwise it keeps the chunk's current biome.
     */
    private static BiomeResolver makeResolver(ChunkAccess chunk, BoundingBox region, Holder<Biome> toFill)
    {
        return (int quartX, int quartY, int quartZ, Climate.Sampler sampler) -> {
            int blockX = QuartPos.toBlock(quartX);
            int blockY = QuartPos.toBlock(quartY);
            int blockZ = QuartPos.toBlock(quartZ);
            Holder<Biome> currentBiome = chunk.getNoiseBiome(quartX, quartY, quartZ);
            if (region.isInside(blockX, blockY, blockZ))
            {
                return toFill;
            }
            return currentBiome;
        };
    }
}
