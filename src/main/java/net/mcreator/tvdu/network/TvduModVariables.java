/*
 * Per-player data is a capability attached to every Player. Its provider owns one PlayerVariables,
 * saves it through writeNBT and restores it through readNBT. When a player is cloned, the old
 * values are copied into the new player. At the end of each server tick for that player, a pending
 * sync sends the whole set to the player's own client, which overwrites its copy. Code that
 * changes a field must call markSyncDirty, or the client keeps the old value. World-wide data
 * lives in MapVariables, a SavedData kept on the server, with a separate default instance on the
 * client.
 */
package net.mcreator.tvdu.network;

import java.util.function.Supplier;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The mod's player variables (a capability on every player, saved with the player and copied on
 * respawn) and world variables (saved with the overworld).
 */
@Mod.EventBusSubscriber
public class TvduModVariables {
	/**
	 * Resolved through the token; it cannot be used until registerCapabilities has run on the mod
	 * bus.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class CapabilityRegistration {
		@SubscribeEvent
		public static void registerCapabilities(RegisterCapabilitiesEvent event) {
			event.register(PlayerVariables.class);
		}
	}

	@SubscribeEvent
	public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		// Only players get the provider; for any other entity a PLAYER_VARIABLES lookup gives an
		// empty LazyOptional.
		if (event.getObject() instanceof Player)
			event.addCapability(new ResourceLocation(TvduMod.MODID, "player_variables"), new PlayerVariablesProvider());
	}

	@SubscribeEvent
	public static void clonePlayer(PlayerEvent.Clone event) {
		// Forge invalidates the old player's capabilities when it is removed; they are revived to be read.
		event.getOriginal().reviveCaps();
		// If the old player has no capability, a new default set is used instead, so the copy
		// below still runs without a null.
		PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES, null).orElse(new PlayerVariables());
		// The copy is a round trip through NBT rather than shared, so the old and new player never
		// hold the same object. No kind of clone is excluded, so every field survives death as
		// well.
		event.getEntity().getCapability(PLAYER_VARIABLES, null).ifPresent(clone -> clone.readNBT(original.writeNBT()));
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase on the server syncs; on the client the same event comes with a player
		// that is not a ServerPlayer and is skipped.
		if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer serverPlayer) {
			serverPlayer.getCapability(PLAYER_VARIABLES, null).ifPresent(variables -> {
				if (variables.syncDirty) {
					TvduMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(variables));
					// Cleared after sending, so several changes in one tick cost one message.
					// Example: three markSyncDirty calls within a tick send a single packet at
					// that tick's end.
					variables.syncDirty = false;
				}
			});
		}
	}

	/**
	 * One player's values as public fields, which other code reads and writes directly.
	 */
	public static class PlayerVariables {
		// All 0 / false until set.
		public double age, arm, bloodline, dmg, energycurrent, energymax, extralives, fangtype, furcolour, hellfirescar, hp, magicaddup, magiccurrent,
				magiclock, magicmax, magicregen, mboost, psychic, psychiclevel, speed, vampire, vampirebloodinsystem, venomtype, visionx, visiony, visionz, werewolf,
				witch, witchlevel, witchlevelancestral, witchleveldark, witchlevelsacrificial, witchleveltraditional;
		/**
		 * Each field is saved under a key equal to its name; writeNBT and readNBT must list the
		 * same names, or that value is lost on save, clone or sync.
		 */
		public boolean activevision, boundtohell, dead, doppelganger, firstborn, heartrip, knockedout, magicflight, muse, phoenix, potentmagic, pwprisoner,
				rulerofhell, siren, started, supportercloudwalking, supporterpostionswapper, triggervision, twin;
		/**
		 * Private, so outside the enclosing class only markSyncDirty can set it; the tick handler
		 * clears it.
		 */
		private boolean syncDirty = false;

		public void markSyncDirty() {
			syncDirty = true;
		}

		/**
		 * Writes every field into a new tag. The same tag serves for saving, cloning and the sync
		 * payload.
		 */
		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("age", age);
			nbt.m_128347_("arm", arm);
			nbt.m_128347_("bloodline", bloodline);
			nbt.m_128347_("dmg", dmg);
			nbt.m_128347_("energycurrent", energycurrent);
			nbt.m_128347_("energymax", energymax);
			nbt.m_128347_("extralives", extralives);
			nbt.m_128347_("fangtype", fangtype);
			nbt.m_128347_("furcolour", furcolour);
			nbt.m_128347_("hellfirescar", hellfirescar);
			nbt.m_128347_("hp", hp);
			nbt.m_128347_("magicaddup", magicaddup);
			nbt.m_128347_("magiccurrent", magiccurrent);
			nbt.m_128347_("magiclock", magiclock);
			nbt.m_128347_("magicmax", magicmax);
			nbt.m_128347_("magicregen", magicregen);
			nbt.m_128347_("mboost", mboost);
			nbt.m_128347_("psychic", psychic);
			nbt.m_128347_("psychiclevel", psychiclevel);
			nbt.m_128347_("speed", speed);
			nbt.m_128347_("vampire", vampire);
			nbt.m_128347_("vampirebloodinsystem", vampirebloodinsystem);
			nbt.m_128347_("venomtype", venomtype);
			nbt.m_128347_("visionx", visionx);
			nbt.m_128347_("visiony", visiony);
			nbt.m_128347_("visionz", visionz);
			nbt.m_128347_("werewolf", werewolf);
			nbt.m_128347_("witch", witch);
			nbt.m_128347_("witchlevel", witchlevel);
			nbt.m_128347_("witchlevelancestral", witchlevelancestral);
			nbt.m_128347_("witchleveldark", witchleveldark);
			nbt.m_128347_("witchlevelsacrificial", witchlevelsacrificial);
			nbt.m_128347_("witchleveltraditional", witchleveltraditional);
			nbt.m_128379_("activevision", activevision);
			nbt.m_128379_("boundtohell", boundtohell);
			nbt.m_128379_("dead", dead);
			nbt.m_128379_("doppelganger", doppelganger);
			nbt.m_128379_("firstborn", firstborn);
			nbt.m_128379_("heartrip", heartrip);
			nbt.m_128379_("knockedout", knockedout);
			nbt.m_128379_("magicflight", magicflight);
			nbt.m_128379_("muse", muse);
			nbt.m_128379_("phoenix", phoenix);
			nbt.m_128379_("potentmagic", potentmagic);
			nbt.m_128379_("pwprisoner", pwprisoner);
			nbt.m_128379_("rulerofhell", rulerofhell);
			nbt.m_128379_("siren", siren);
			nbt.m_128379_("started", started);
			nbt.m_128379_("supportercloudwalking", supportercloudwalking);
			nbt.m_128379_("supporterpostionswapper", supporterpostionswapper);
			nbt.m_128379_("triggervision", triggervision);
			nbt.m_128379_("twin", twin);
			return nbt;
		}

		/**
		 * Overwrites every field. A key missing from the tag reads as 0 or false, so missing data
		 * resets that field instead of failing. It does not mark the set dirty.
		 */
		public void readNBT(CompoundTag nbt) {
			age = nbt.m_128459_("age");
			arm = nbt.m_128459_("arm");
			bloodline = nbt.m_128459_("bloodline");
			dmg = nbt.m_128459_("dmg");
			energycurrent = nbt.m_128459_("energycurrent");
			energymax = nbt.m_128459_("energymax");
			extralives = nbt.m_128459_("extralives");
			fangtype = nbt.m_128459_("fangtype");
			furcolour = nbt.m_128459_("furcolour");
			hellfirescar = nbt.m_128459_("hellfirescar");
			hp = nbt.m_128459_("hp");
			magicaddup = nbt.m_128459_("magicaddup");
			magiccurrent = nbt.m_128459_("magiccurrent");
			magiclock = nbt.m_128459_("magiclock");
			magicmax = nbt.m_128459_("magicmax");
			magicregen = nbt.m_128459_("magicregen");
			mboost = nbt.m_128459_("mboost");
			psychic = nbt.m_128459_("psychic");
			psychiclevel = nbt.m_128459_("psychiclevel");
			speed = nbt.m_128459_("speed");
			vampire = nbt.m_128459_("vampire");
			vampirebloodinsystem = nbt.m_128459_("vampirebloodinsystem");
			venomtype = nbt.m_128459_("venomtype");
			visionx = nbt.m_128459_("visionx");
			visiony = nbt.m_128459_("visiony");
			visionz = nbt.m_128459_("visionz");
			werewolf = nbt.m_128459_("werewolf");
			witch = nbt.m_128459_("witch");
			witchlevel = nbt.m_128459_("witchlevel");
			witchlevelancestral = nbt.m_128459_("witchlevelancestral");
			witchleveldark = nbt.m_128459_("witchleveldark");
			witchlevelsacrificial = nbt.m_128459_("witchlevelsacrificial");
			witchleveltraditional = nbt.m_128459_("witchleveltraditional");
			activevision = nbt.m_128471_("activevision");
			boundtohell = nbt.m_128471_("boundtohell");
			dead = nbt.m_128471_("dead");
			doppelganger = nbt.m_128471_("doppelganger");
			firstborn = nbt.m_128471_("firstborn");
			heartrip = nbt.m_128471_("heartrip");
			knockedout = nbt.m_128471_("knockedout");
			magicflight = nbt.m_128471_("magicflight");
			muse = nbt.m_128471_("muse");
			phoenix = nbt.m_128471_("phoenix");
			potentmagic = nbt.m_128471_("potentmagic");
			pwprisoner = nbt.m_128471_("pwprisoner");
			rulerofhell = nbt.m_128471_("rulerofhell");
			siren = nbt.m_128471_("siren");
			started = nbt.m_128471_("started");
			supportercloudwalking = nbt.m_128471_("supportercloudwalking");
			supporterpostionswapper = nbt.m_128471_("supporterpostionswapper");
			triggervision = nbt.m_128471_("triggervision");
			twin = nbt.m_128471_("twin");
		}
	}

	/**
	 * One provider is attached per player; its single PlayerVariables lasts as long as that
	 * player, and the LazyOptional always hands out that same instance.
	 */
	private static class PlayerVariablesProvider implements ICapabilitySerializable<CompoundTag> {
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is not checked; only PLAYER_VARIABLES gets an answer, and every
			// other capability gets an empty result.
			return cap == PLAYER_VARIABLES ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public CompoundTag serializeNBT() {
			// Forge calls these two to save and load the player, so this tag is the stored copy of
			// the variables.
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(CompoundTag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Carries a player's variables to that player's own client, which copies them into its player.
	 */
	public static class PlayerVariablesSyncMessage {
		private final CompoundTag data;

		public PlayerVariablesSyncMessage(PlayerVariables variables) {
			// The tag is taken when the message is built, so changes made to the variables
			// afterwards are not carried.
			this.data = variables.writeNBT();
		}

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = buffer.m_130260_();
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The whole tag is written; the buffer constructor above reads it back.
			buffer.m_130079_(message.data);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// On the client, the local player can be null, for example before a world is
				// joined; the update is then dropped.
				Player player = Minecraft.m_91087_().f_91074_;
				if (player != null)
					player.getCapability(PLAYER_VARIABLES, null).ifPresent(variables -> variables.readNBT(message.data));
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * World-wide saved data: a string and a flag, stored under their field names.
	 */
	public static class MapVariables extends SavedData {
		public String currentruler = "";
		public boolean otherside = false;

		/**
		 * Builds a new instance from a stored tag; keys the tag lacks take the tag's default
		 * values.
		 */
		public static MapVariables load(CompoundTag nbt) {
			MapVariables data = new MapVariables();
			data.currentruler = nbt.m_128461_("currentruler");
			data.otherside = nbt.m_128471_("otherside");
			return data;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128359_("currentruler", currentruler);
			nbt.m_128379_("otherside", otherside);
			return nbt;
		}

		public void markSyncDirty() {
			// Only calls the base class method; nothing is sent to clients from here.
			this.m_77762_();
		}

		/**
		 * Returned for every client-side call, so all callers on the client share this one
		 * instance.
		 */
		private static MapVariables clientSide = new MapVariables();

		// The server keeps one instance with the overworld's data, whichever level is passed.
		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevelAccessor serverLevelAcc) {
				// load parses existing data and the no-argument constructor makes a new set when
				// none exists, both under the name tvdu_mapvars.
				return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(MapVariables::load, MapVariables::new, "tvdu_mapvars");
			} else {
				return clientSide;
			}
		}
	}
}
