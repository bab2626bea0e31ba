// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import java.util.*;

import net.minecraft.core.*;

public class MobEffectInstance {
	public static final int INFINITE_DURATION = -1;
	private final Holder<MobEffect> effect;
	private final int duration;
	private final int amplifier;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

	/**
	 * Compares only effect, duration and amplifier; the real class also compares its ambient and
	 * particle flags.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof MobEffectInstance instance && instance.effect.equals(effect) && instance.duration == duration && instance.amplifier == amplifier;
	}

	@Override
	public int hashCode() {
		return Objects.hash(effect, duration, amplifier);
	}

	@Override
	public String toString() {
		String name = effect instanceof Holder.Reference<MobEffect> reference ? reference.key().identifier().toString() : effect.toString();
		return name + " x " + (amplifier + 1) + ", Duration: " + (duration == INFINITE_DURATION ? "infinite" : duration);
	}
}
