// Stand-in for Minecraft's Entity: a position and rotation in a level.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.phys.*;

public class Entity {
	private ServerLevel level;
	private Vec3 position = new Vec3(0, 0, 0);
	private float yRot;
	private float xRot;

	public Entity(ServerLevel level) {
		this.level = level;
	}

	public ServerLevel level() {
		return level;
	}

	public Vec3 position() {
		return position;
	}

	public float getYRot() {
		return yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public RegistryAccess registryAccess() {
		return level.registryAccess();
	}

	/**
	 * Relatives and setCamera are ignored: coordinates and rotation are always taken as absolute,
	 * unlike the real method.
	 */
	public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
		this.level = level;
		this.position = new Vec3(x, y, z);
		this.yRot = yRot;
		this.xRot = xRot;
		return true;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		level.getServer().sendSystemMessage(Component.literal("Sound " + sound.location() + " at " + position));
	}
}
