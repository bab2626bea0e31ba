// Stand-in for Minecraft's CommandSourceStack: the player who runs a command.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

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

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        server.sendSystemMessage(message.get());
    }
}
