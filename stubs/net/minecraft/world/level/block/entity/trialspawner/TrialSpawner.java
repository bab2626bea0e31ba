// Stand-in for Minecraft's TrialSpawner.
package net.minecraft.world.level.block.entity.trialspawner;

public class TrialSpawner {
	private final TrialSpawnerConfig config;

	public TrialSpawner(TrialSpawnerConfig config) {
		this.config = config;
	}

	/**
	 * Always the one config here; Minecraft's picks the normal or ominous config by the spawner's
	 * state.
	 */
	public TrialSpawnerConfig activeConfig() {
		return config;
	}
}
