// Stand-in of Forge's PacketDistributor for running the mod without Forge.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

	private PacketDistributor() {
	}

	public PacketTarget with(Supplier<T> input) {
		return new PacketTarget(input);
	}

	public static class PacketTarget {
		private final Supplier<?> player;

		PacketTarget(Supplier<?> player) {
			this.player = player;
		}

		// The stand-in has one client: delivery runs only when the target player is the client's own player.
		public void send(Runnable deliverToClient) {
			LocalPlayer client = Minecraft.m_91087_().f_91074_;
			if (client != null && ((Entity) player.get()).m_20148_().equals(client.m_20148_()))
				deliverToClient.run();
		}
	}
}
