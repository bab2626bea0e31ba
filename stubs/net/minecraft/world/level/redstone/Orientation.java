// Stand-in for Minecraft's redstone update Orientation.
package net.minecraft.world.level.redstone;

public class Orientation {
}
