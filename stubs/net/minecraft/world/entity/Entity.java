// Stand-in for Minecraft's Entity: a position and rotation in a level.
package net.minecraft.world.entity;

import java.util.Set;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.phys.Vec3;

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

    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        this.level = level;
        this.position = new Vec3(relatives.contains(Relative.X) ? position.x() + x : x,
            relatives.contains(Relative.Y) ? position.y() + y : y, relatives.contains(Relative.Z) ? position.z() + z : z);
        this.yRot = relatives.contains(Relative.Y_ROT) ? this.yRot + yRot : yRot;
        this.xRot = relatives.contains(Relative.X_ROT) ? this.xRot + xRot : xRot;
        return true;
    }

    public void playSound(net.minecraft.sounds.SoundEvent sound, float volume, float pitch) {
        level.getServer().sendSystemMessage(Component.literal("Sound " + sound.location() + " at " + position));
    }
}
