// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.*;

public class EntityType<T extends Entity> {
	public static Optional<EntityType<?>> by(ValueInput input) {
		return input.getString("id").flatMap(id -> BuiltInRegistries.ENTITY_TYPE.getOptional(Identifier.parse(id)));
	}

	public static Identifier getKey(EntityType<?> type) {
		return BuiltInRegistries.ENTITY_TYPE.getKey(type);
	}
}
