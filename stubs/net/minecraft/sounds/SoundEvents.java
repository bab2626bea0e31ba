// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.*;

public final class SoundEvents {
	public static final SoundEvent BUNDLE_INSERT_FAIL = new SoundEvent(Identifier.withDefaultNamespace("item.bundle.insert_fail"));
}
