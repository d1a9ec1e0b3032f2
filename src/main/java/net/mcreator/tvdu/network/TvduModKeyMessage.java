/*
 * Client-to-server message that carries one int key index. The constructors and buffer write and
 * read only that int. On the server thread, handler finds the sending player, takes a level and
 * three coordinates from it, and calls the procedure that the index picks.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.procedures.KeybindSirenHeadacheOnKeyPressedProcedure;
import net.mcreator.tvdu.procedures.KeybindSirenTamingSongOnKeyPressedProcedure;
import net.mcreator.tvdu.procedures.SupporterLeviationOnKeyPressedProcedure;
import net.mcreator.tvdu.procedures.SupporterPositionSwapperOnKeyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by a client when one of the mod's keys is pressed. The key is the index of its mapping in
 * TvduModKeyMappings: 0 siren headache, 1 siren taming song, 2 levitation, 3 position swapper.
 */
public class TvduModKeyMessage {
	private final int key;

	public TvduModKeyMessage(int key) {
		this.key = key;
	}

	/**
	 * Reads the single int that buffer writes; the two must stay in step.
	 */
	public TvduModKeyMessage(FriendlyByteBuf buffer) {
		this.key = buffer.readInt();
	}

	public static void buffer(TvduModKeyMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.key);
	}

	public static void handler(TvduModKeyMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Queued onto the server thread, so the procedures run alongside normal world ticking.
		context.enqueueWork(() -> {
			ServerPlayer entity = context.getSender();
			// getSender is null when the message did not come from a player's connection; nothing
			// runs then.
			if (entity == null)
				return;
			Level world = entity.m_9236_();
			double x = entity.m_20185_();
			double y = entity.m_20186_();
			double z = entity.m_20189_();
			// An index outside 0 to 3 matches no branch and is dropped without effect. Index 3
			// passes only the player to its procedure, not the level or coordinates.
			if (message.key == 0)
				KeybindSirenHeadacheOnKeyPressedProcedure.execute(world, x, y, z, entity);
			else if (message.key == 1)
				KeybindSirenTamingSongOnKeyPressedProcedure.execute(world, x, y, z, entity);
			else if (message.key == 2)
				SupporterLeviationOnKeyPressedProcedure.execute(world, x, y, z, entity);
			else if (message.key == 3)
				SupporterPositionSwapperOnKeyPressedProcedure.execute(entity);
		});
		// Marked handled straight away; the queued work runs later, on the server thread.
		context.setPacketHandled(true);
	}
}
