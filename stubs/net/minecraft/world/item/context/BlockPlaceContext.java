// Stand-in for Minecraft's BlockPlaceContext: a player placing the held block.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext {
	private final Player player;
	private final InteractionHand hand;
	private final BlockHitResult hitResult;

	public BlockPlaceContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
		this.player = player;
		this.hand = hand;
		this.hitResult = hitResult;
	}

	public Level getLevel() {
		return player.level();
	}

	public BlockPos getClickedPos() {
		// Always the hit block in this stub; Minecraft's gives the neighbour on the hit face
		// unless the clicked block is replaceable.
		return hitResult.getBlockPos();
	}

	public ItemStack getItemInHand() {
		return player.getItemInHand(hand);
	}
}
