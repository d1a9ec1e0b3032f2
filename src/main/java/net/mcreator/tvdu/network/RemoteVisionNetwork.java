/*
 * Static helper that sends one remote vision packet over the mod's channel to a single given
 * player.
 */
package net.mcreator.tvdu.network;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

public final class RemoteVisionNetwork {
	/**
	 * Private, so the class is never instantiated; it only holds a static method.
	 */
	private RemoteVisionNetwork() {
	}

	public static void sendTo(ServerPlayer player, RemoteVisionS2CPacket packet) {
		TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}
}
