// Stand-in for Fabric API's registry of components shown in item tooltips.
package net.fabricmc.fabric.api.item.v1;

import java.util.*;

import net.minecraft.core.component.*;
import net.minecraft.world.item.component.*;

public final class ItemComponentTooltipProviderRegistry {
	private static final List<DataComponentType<? extends TooltipProvider>> PROVIDERS = new ArrayList<>();

	public static void addLast(DataComponentType<? extends TooltipProvider> type) {
		PROVIDERS.add(type);
	}

	public static List<DataComponentType<? extends TooltipProvider>> getProviders() {
		return PROVIDERS;
	}
}
