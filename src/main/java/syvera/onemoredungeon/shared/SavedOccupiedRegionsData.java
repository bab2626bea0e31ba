/*
 * Keeps a per-level, saved list of rectangles in the horizontal plane that structures already
 * occupy, and hands out free square tiles. getNewRegion scans a spiral of tiles for the first one
 * that overlaps no stored rectangle. reserveNewRegion then records that tile and marks the data
 * dirty so that it is saved. The codec stores each rectangle as four integers: x, y (used as z by
 * callers), width and height.
 */
package syvera.onemoredungeon.shared;

import com.google.common.annotations.VisibleForTesting;
import com.mojang.serialization.Codec;

import syvera.onemoredungeon.Stgame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class SavedOccupiedRegionsData extends SavedData
{
    private List<Rect> regions;
    public SavedOccupiedRegionsData()
    {
        regions = new ArrayList<>();
    }

    private static final Codec<SavedOccupiedRegionsData> CODEC = Codec.list(Codec.list(Codec.INT))
        .xmap(SavedOccupiedRegionsData::fromCodec, SavedOccupiedRegionsData::getRegionsList);

    private static SavedOccupiedRegionsData fromCodec(List<List<Integer>> regionsList)
    {
        SavedOccupiedRegionsData out = new SavedOccupiedRegionsData();
        // Each entry is read by index, so an entry with fewer than four numbers makes get throw.
        out.regions = regionsList.stream().map(l -> new Rect(
            l.get(0), l.get(1), l.get(2), l.get(3)
        )).collect(Collectors.toList());
        return out;
    }
    private List<List<Integer>> getRegionsList()
    {
        return regions.stream().map(r -> Arrays.asList(
            r.getX(), r.getY(), r.getWidth(), r.getHeight()
        )).collect(Collectors.toList());
    }

    private static final SavedDataType<SavedOccupiedRegionsData> TYPE = new SavedDataType<>(
        Stgame.id("saved_occupied_regions_data"),
        SavedOccupiedRegionsData::new,
        CODEC,
        null
    );

    public static SavedOccupiedRegionsData getSavedOccupiedRegionsData(ServerLevel level)
    {
        // With a null level, the caller gets a fresh instance that is not stored anywhere, so any
        // reservation made on it is lost.
        if (level == null) return new SavedOccupiedRegionsData();
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    // Walks square tiles in rings spiralling outward from the origin and returns the first one not overlapping any reserved region.
    public Rect getNewRegion(int xSize, int zSize)
    {
        // The tile side is the power of two at or above the largest of 16 and both spans. A 40×100
        // structure gets 128-block tiles.
        int side = nextPowerOfTwo(Math.max(16, Math.max(xSize, zSize)));
        // Ring `layer` has 4·(2·layer+1) tiles around the 2·layer-tile core. Layer 0 gives the
        // four tiles that touch the origin, and layer 1 gives the 12 tiles around them.
        return Stream.iterate(0, layer -> layer + 1).flatMap(layer -> Stream.of(
            IntStream.rangeClosed(0, 2 * layer).boxed().map(i -> new Rect(side * (-layer - 1 +       i), side * (-layer - 1), side, side)),
            IntStream.rangeClosed(0, 2 * layer).boxed().map(i -> new Rect(side * (       layer    ), side * (-layer - 1 + i), side, side)),
            IntStream.rangeClosed(0, 2 * layer).boxed().map(i -> new Rect(side * (       layer - i), side * (       layer), side, side)),
            IntStream.rangeClosed(0, 2 * layer).boxed().map(i -> new Rect(side * (-layer - 1    ), side * (       layer - i), side, side))
        ).flatMap((x) -> x))
        .dropWhile(candidate -> regions.stream().filter(r -> r.intersects(candidate)).findAny().isPresent()).findFirst().orElseThrow();
    }

    public Rect reserveNewRegion(int xSize, int zSize)
    {
        Rect out = getNewRegion(xSize, zSize);
        // The tile is added after the search, so later calls see it as occupied.
        regions.add(out);
        setDirty();
        return out;
    }

    private static int nextPowerOfTwo(int x) {
        // For example, 16 gives highestOneBit(15)·2 = 16, and 17 gives 32.
        return x == 1 ? 1 : Integer.highestOneBit(x-1) * 2;
    }

    @VisibleForTesting
    public List<Rect> getRegions()
    {
        // Returns the live list itself, so changes made through it skip setDirty.
        return regions;
    }
}
