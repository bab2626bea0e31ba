// Stand-in for Minecraft's Vec3.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
	public Vec3 rotateClockwise90() {
		return new Vec3(-z, y, x);
	}
}
