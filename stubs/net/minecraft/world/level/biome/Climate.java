// Stand-in for Minecraft's Climate; the stand-in samples no noise.
package net.minecraft.world.level.biome;

public class Climate {
	public static class Sampler {
	}
}
