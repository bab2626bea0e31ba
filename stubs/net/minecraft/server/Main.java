// Stand-in for Minecraft's dedicated server start: loads the mods, starts the server and reads console lines from standard input.
package net.minecraft.server;

import java.io.*;
import java.nio.charset.*;

import net.fabricmc.loader.impl.*;
import net.minecraft.server.dedicated.*;

public final class Main {
	public static void main(String[] args) throws Exception {
		DedicatedServer server = start();
		if (server == null) return;
		System.out.println(DedicatedServer.HELP);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			System.out.print(server.handleConsoleInput(line));
			System.out.flush();
		}
	}

	public static DedicatedServer start() throws Exception {
		Bootstrap.bootStrap();
		boolean dataGeneration = System.getProperty("fabric-api.datagen") != null;
		FabricLoaderImpl.load(dataGeneration);
		return dataGeneration ? null : new DedicatedServer();
	}
}
