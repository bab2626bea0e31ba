// Stand-in for Minecraft's BuiltinStructures keys.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Holds two keys; Minecraft's class defines many more.
 */
public final class BuiltinStructures {
	public static final ResourceKey<Structure> TRIAL_CHAMBERS = ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("trial_chambers"));
	public static final ResourceKey<Structure> ANCIENT_CITY = ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("ancient_city"));
}
