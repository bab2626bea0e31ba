// Stand-in for Minecraft's dedicated server console: runs commands as the player and does the player's part in the world.
package net.minecraft.server.dedicated;

import java.util.*;
import org.slf4j.*;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public class DedicatedServer extends MinecraftServer {
	public static final String HELP = "Console lines: /<command>, where, block <x> <y> <z> [level], tab, take <tab entry>, give <item> [count], select <slot>, "
		+ "inventory, click <from slot> <to slot>, tooltip <slot>, place <x> <y> <z>, setblock <x> <y> <z> <block>, use <x> <y> <z>, save, help";
	private static final Logger LOGGER = LoggerFactory.getLogger(DedicatedServer.class);

	/**
	 * Unlike Minecraft's dedicated server, which queues console input for the server thread, this
	 * one handles the line at once, treats only lines starting with a slash as commands, and
	 * returns the output collected while handling it.
	 */
	public String handleConsoleInput(String line) {
		output.setLength(0);
		String[] args = line.trim().split("\\s+");
		Player player = getPlayer();
		try {
			switch (args[0]) {
				case "help" -> say(HELP);
				case "where" -> say(player.level().dimension().identifier() + " at " + player.position() + " rotation " + player.getYRot() + " " + player.getXRot()
					+ " effects " + player.getActiveEffectsMap().values());
				case "block" -> block(args.length > 4 ? getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(args[4]))) : player.level(), pos(args));
				case "tab" -> {
					List<ItemStack> items = tabItems();
					for (int i = 0; i < items.size(); i++) say(i + ": " + items.get(i) + " " + items.get(i).getComponents());
				}
				case "take" -> give(tabItems().get(Integer.parseInt(args[1])).copy());
				case "give" -> give(new ItemStack(BuiltInRegistries.ITEM.getOptional(Identifier.parse(args[1]))
					.orElseThrow(() -> new IllegalArgumentException("Unknown item " + args[1])), args.length > 2 ? Integer.parseInt(args[2]) : 1));
				case "select" -> player.getInventory().setSelectedSlot(Integer.parseInt(args[1]));
				case "inventory" -> inventory(player.getInventory());
				case "click" -> click(player, Integer.parseInt(args[1]), Integer.parseInt(args[2]));
				case "tooltip" -> player.getInventory().getItem(Integer.parseInt(args[1]))
					.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).forEach(text -> say(text.getString()));
				case "place" -> say("Placed: " + (player.getItemInHand(InteractionHand.MAIN_HAND).getItem() instanceof BlockItem item
					? item.place(new BlockPlaceContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(pos(args)))) : InteractionResult.FAIL));
				case "setblock" -> player.level().setBlock(pos(args), BuiltInRegistries.BLOCK.getOptional(Identifier.parse(args[4]))
					.orElseThrow(() -> new IllegalArgumentException("Unknown block " + args[4])).defaultBlockState(), Block.UPDATE_ALL);
				case "use" -> use(player, pos(args));
				case "save" -> save();
				default -> say(args[0].startsWith("/") ? "Result: " + getDispatcher().execute(line.trim().substring(1), new CommandSourceStack(this, player))
					: "Unknown line. " + HELP);
			}
		} catch (RuntimeException e) {
			LOGGER.error("Console line failed: {}", line, e);
			say("Error: " + e.getMessage());
		}
		// After every line, what the level recorded as dropped goes straight into the player's
		// inventory in place of a real pickup.
		List<ItemStack> drops = player.level().drops;
		drops.forEach(stack -> {
			say("Picked up " + stack);
			player.getInventory().add(stack);
		});
		drops.clear();
		return output.toString();
	}

	private void say(String text) {
		sendSystemMessage(Component.literal(text));
	}

	private static BlockPos pos(String[] args) {
		return new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
	}

	private void block(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		Holder<Biome> biome = level.getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2);
		BlockEntity blockEntity = level.getBlockEntity(pos);
		say(state + " light " + state.getLightEmission() + " biome " + ((Holder.Reference<Biome>) biome).key().identifier()
			+ (blockEntity == null ? "" : " data " + blockEntity.saveCustomOnly()));
	}

	private static List<ItemStack> tabItems() {
		List<ItemStack> items = new ArrayList<>();
		BuiltInRegistries.CREATIVE_MODE_TAB.stream().map(CreativeModeTab::getDisplayItems).forEach(items::addAll);
		return items;
	}

	private void give(ItemStack stack) {
		say("Given " + stack);
		getPlayer().getInventory().add(stack);
	}

	private void inventory(Inventory inventory) {
		for (int i = 0; i < inventory.getContainerSize(); i++) {
			ItemStack stack = inventory.getItem(i);
			if (!stack.isEmpty() || i == inventory.getSelectedSlot()) {
				say((i == inventory.getSelectedSlot() ? "*" : " ") + i + ": " + stack + " " + stack.getComponents());
			}
		}
	}

	private void click(Player player, int from, int to) {
		Inventory inventory = player.getInventory();
		ItemStack[] carried = {inventory.getItem(from)};
		inventory.setItem(from, ItemStack.EMPTY);
		ItemStack target = inventory.getItem(to);
		SlotAccess access = new SlotAccess() {
			public ItemStack get() { return carried[0]; }
			public boolean set(ItemStack stack) { carried[0] = stack; return true; }
		};
		boolean handled = !target.isEmpty() && target.getItem().overrideOtherStackedOnMe(target, carried[0], new Slot(inventory, to), ClickAction.PRIMARY, player, access);
		inventory.setItem(from, carried[0].isEmpty() ? ItemStack.EMPTY : carried[0]);
		say((handled ? "Clicked: " : "Nothing happened: ") + from + ": " + inventory.getItem(from) + ", " + to + ": " + target + " " + target.getComponents());
	}

	private void use(Player player, BlockPos pos) {
		BlockHitResult hit = new BlockHitResult(pos);
		BlockState state = player.level().getBlockState(pos);
		InteractionResult result = state.useItemOn(player.getItemInHand(InteractionHand.MAIN_HAND), player.level(), player, InteractionHand.MAIN_HAND, hit);
		if (result == InteractionResult.TRY_WITH_EMPTY_HAND) result = state.useWithoutItem(player.level(), player, hit);
		say("Used " + state + ": " + result);
	}

	/**
	 * Rather than the real server's saving, each block entity is replaced by a new one loaded from
	 * its saveCustomOnly data, so only what that data carries survives; each level's saved data is
	 * then saved and reloaded.
	 */
	private void save() {
		int count = 0;
		for (ServerLevel level : getAllLevels()) {
			for (ChunkAccess chunk : level.getChunks().values()) {
				for (Map.Entry<BlockPos, BlockEntity> entry : chunk.getBlockEntities().entrySet()) {
					BlockEntity saved = entry.getValue();
					BlockEntity loaded = saved.getType().create(entry.getKey(), saved.getBlockState());
					loaded.setLevel(level);
					loaded.loadCustomOnly(TagValueInput.create(ProblemReporter.DISCARDING, registryAccess(), saved.saveCustomOnly()));
					entry.setValue(loaded);
					count++;
				}
			}
			level.getDataStorage().saveAndReload();
		}
		say("Saved and reloaded " + count + " block entities and the saved data of " + getAllLevels().size() + " levels");
	}
}
