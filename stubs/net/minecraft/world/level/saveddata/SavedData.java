// Stand-in for Minecraft's SavedData; the stand-in writes nothing to disk.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
	public void setDirty() {
	}
}
