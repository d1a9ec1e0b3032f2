/*
 * Entry point of the mod: its constructor attaches every deferred registry to the mod event bus
 * and registers three network messages on one shared channel. Message ids come from a static
 * counter that addNetworkMessage advances, so each message's id is its place in the constructor's
 * call order. Client and server must make the same calls in the same order for the ids to match.
 * The channel accepts a peer only when that peer reports the same protocol string.
 */
package net.mcreator.tvdu;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.init.TvduModSounds;
import net.mcreator.tvdu.network.RemoteVisionS2CPacket;
import net.mcreator.tvdu.network.TvduModKeyMessage;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("tvdu")
public class TvduMod {
	public static final Logger LOGGER = LogManager.getLogger(TvduMod.class);
	public static final String MODID = "tvdu";

	public TvduMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// Each DeferredRegister must be attached here, during construction; its entries are only
		// created later, when the registry events fire on this bus.
		TvduModBlocks.REGISTRY.register(bus);
		TvduModBlockEntities.REGISTRY.register(bus);
		TvduModItems.REGISTRY.register(bus);
		TvduModEntities.REGISTRY.register(bus);
		TvduModMobEffects.REGISTRY.register(bus);
		TvduModSounds.REGISTRY.register(bus);

		// Both sides need every message registered before the first one is sent.
		addNetworkMessage(TvduModVariables.PlayerVariablesSyncMessage.class, TvduModVariables.PlayerVariablesSyncMessage::buffer, TvduModVariables.PlayerVariablesSyncMessage::new,
				TvduModVariables.PlayerVariablesSyncMessage::handler);
		addNetworkMessage(TvduModKeyMessage.class, TvduModKeyMessage::buffer, TvduModKeyMessage::new, TvduModKeyMessage::handler);
		// This is the third call, so the remote vision packet takes id 2, after the sync message
		// (0) and the key message (1).
		addNetworkMessage(RemoteVisionS2CPacket.class, RemoteVisionS2CPacket::encode, RemoteVisionS2CPacket::decode, RemoteVisionS2CPacket::handle);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The remote version is compared to "1" by string equality on both the client and server side,
	 * so changing PROTOCOL_VERSION shuts out any peer that still sends the old string.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * Holds the next free id; it starts at 0 and counts up by one per registered message.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		// The counter is raised only after registering, so the first message gets 0 and no two
		// calls share an id.
		messageID++;
	}
}
