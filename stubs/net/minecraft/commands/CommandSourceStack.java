// Stand-in for Minecraft's CommandSourceStack: the player who runs a command.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class CommandSourceStack {
	private final MinecraftServer server;
	private final Player player;

	public CommandSourceStack(MinecraftServer server, Player player) {
		this.server = server;
		this.player = player;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Player getPlayer() {
		return player;
	}

	public RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	/**
	 * The broadcastToAdmins flag is ignored; Minecraft uses it to also notify operators.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
		server.sendSystemMessage(message.get());
	}
}
