// Stand-in of Minecraft's client. Client and server share one JVM, as in single player: the client is the one of the first
// player who joins, and holds a client copy of that player in a client level.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	private Entity cameraEntity;

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	/** Stand-in: the host's client joins when its player logs in (again). */
	public void joinIfHost(ServerPlayer player) {
		if (f_91074_ != null && !f_91074_.m_20148_().equals(player.m_20148_()))
			return;
		f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
		f_91074_ = new LocalPlayer(f_91073_, player.m_36316_());
		f_91074_.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
		f_91073_.m_7967_(f_91074_);
		cameraEntity = null;
	}

	public void m_91118_(Entity entity) {
		cameraEntity = entity;
	}

	/**
	 * Falls back to the local player while no camera is set; Minecraft's getter returns the stored
	 * camera entity as is.
	 */
	public Entity m_91288_() {
		return cameraEntity == null ? f_91074_ : cameraEntity;
	}
}
