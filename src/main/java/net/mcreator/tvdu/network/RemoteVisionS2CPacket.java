/*
 * Server-to-client message for the remote vision. start builds a packet with a camera point, a
 * target point and a tick count; stop builds one with the flag false and every number zero. encode
 * and decode must keep the same field order: the flag, three camera doubles, three target doubles,
 * then the int. On the client, handle either gives the view back to the player or builds a camera
 * stand aimed at the target.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells a client to start a remote vision (the camera placed at a point and turned to face the
 * target) or to stop it (the camera given back to the player).
 */
public class RemoteVisionS2CPacket {
	private final boolean start;
	private final double cameraX, cameraY, cameraZ;
	private final double targetX, targetY, targetZ;
	private final int durationTicks;

	/**
	 * Private, so packets are made only through start, stop or decode.
	 */
	private RemoteVisionS2CPacket(boolean start, double cameraX, double cameraY, double cameraZ, double targetX, double targetY, double targetZ, int durationTicks) {
		this.start = start;
		this.cameraX = cameraX;
		this.cameraY = cameraY;
		this.cameraZ = cameraZ;
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
		this.durationTicks = durationTicks;
	}

	public static RemoteVisionS2CPacket start(double cameraX, double cameraY, double cameraZ, double targetX, double targetY, double targetZ, int durationTicks) {
		return new RemoteVisionS2CPacket(true, cameraX, cameraY, cameraZ, targetX, targetY, targetZ, durationTicks);
	}

	public static RemoteVisionS2CPacket stop() {
		// Zeros fill the fields a stop packet ignores, so encode writes the same layout for both
		// kinds of packet.
		return new RemoteVisionS2CPacket(false, 0, 0, 0, 0, 0, 0, 0);
	}

	public void encode(FriendlyByteBuf buffer) {
		buffer.writeBoolean(start);
		buffer.writeDouble(cameraX);
		buffer.writeDouble(cameraY);
		buffer.writeDouble(cameraZ);
		buffer.writeDouble(targetX);
		buffer.writeDouble(targetY);
		buffer.writeDouble(targetZ);
		buffer.writeInt(durationTicks);
	}

	public static RemoteVisionS2CPacket decode(FriendlyByteBuf buffer) {
		// Reads in the exact order encode writes. Java evaluates arguments from left to right, so
		// each read lands in the matching constructor parameter.
		return new RemoteVisionS2CPacket(buffer.readBoolean(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble(),
				buffer.readDouble(), buffer.readInt());
	}

	public static void handle(RemoteVisionS2CPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// The work is queued for the client main thread, because the handler itself runs on a
		// network thread, where the world and camera must not be touched.
		context.enqueueWork(() -> {
			Minecraft mc = Minecraft.m_91087_();
			// For a stop packet, the camera goes back to the local player and no stand is made.
			if (!packet.start) {
				mc.m_91118_(mc.f_91074_);
				return;
			}
			// An invisible stand that only serves as the camera; the server ends the vision.
			ArmorStand camera = new ArmorStand(mc.f_91073_, packet.cameraX, packet.cameraY, packet.cameraZ);
			camera.m_20331_(true);
			camera.m_20242_(true);
			// The offset runs from the camera to the target; both angles below are derived from
			// it.
			double dx = packet.targetX - packet.cameraX;
			double dy = packet.targetY - packet.cameraY;
			double dz = packet.targetZ - packet.cameraZ;
			// atan2(dz, dx) gives the heading measured from +X, and subtracting 90 turns it into
			// the game's yaw, where 0 faces +Z. Example: a target 10 blocks along +Z gives
			// atan2(10, 0) = 90, so the yaw is 0.
			float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90);
			// Pitch is the elevation angle negated, so a target above the camera gives a negative
			// pitch. Example: 5 up and 5 across gives atan2(5, 5) = 45, so the pitch is -45.
			float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
			camera.m_146922_(yaw);
			camera.m_146926_(pitch);
			camera.m_5616_(yaw);
			mc.m_91118_(camera);
		});
		// Marked handled straight away; the queued work runs later, on the main thread.
		context.setPacketHandled(true);
	}
}
