// Stand-in of Forge's NetworkEvent for running the mod without Forge.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
	public static class Context {
		private final NetworkDirection direction;
		private final ServerPlayer sender;

		public Context(NetworkDirection direction, ServerPlayer sender) {
			this.direction = direction;
			this.sender = sender;
		}

		public NetworkDirection getDirection() {
			return direction;
		}

		// The sending player on the server side; null on the client side.
		public ServerPlayer getSender() {
			return sender;
		}

		// The loopback handles the message on the caller's thread, so the work runs at once.
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			work.run();
			return CompletableFuture.completedFuture(null);
		}

		// Nothing waits on the handled flag in the loopback.
		public void setPacketHandled(boolean packetHandled) {
		}
	}
}
