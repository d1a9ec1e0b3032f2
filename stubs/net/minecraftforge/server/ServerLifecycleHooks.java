// Stand-in of Forge's ServerLifecycleHooks for running the mod without Forge.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
	private static MinecraftServer currentServer;

	// Null while no server runs.
	public static MinecraftServer getCurrentServer() {
		return currentServer;
	}

	// Called by the stand-in server when it starts and when it has stopped.
	public static void handleServerAboutToStart(MinecraftServer server) {
		// Posts no ServerAboutToStartEvent, unlike Forge.
		currentServer = server;
	}

	public static void handleServerStopped(MinecraftServer server) {
		currentServer = null;
	}
}
