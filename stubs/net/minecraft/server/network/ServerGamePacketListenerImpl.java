// Stand-in of Minecraft's ServerGamePacketListenerImpl: a player's connection. Packets sent are kept for reading.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

public class ServerGamePacketListenerImpl {
	public final List<Packet<?>> sentPackets = new ArrayList<>();
	private final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	/**
	 * Keeps the packet rather than sending it.
	 */
	public void m_9829_(Packet<?> packet) {
		sentPackets.add(packet);
	}

	/** The client sends a chat message: Forge's ServerChatEvent, then, unless canceled, everyone sees it. */
	public void chat(String text) {
		Component message = Component.m_237113_("<" + player.m_36316_().getName() + "> " + text);
		if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text, message))) {
			for (ServerPlayer other : player.f_8924_.m_6846_().m_11314_())
				other.m_213846_(message);
		}
	}
}
