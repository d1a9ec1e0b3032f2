// Stand-in of Minecraft's PlayerList: login, logout and respawn, with Forge's player events, saving each player in
// <world>/playerdata/<uuid>.dat.
package net.minecraft.server.players;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/** getViewDistance: the chunk radius a client keeps around its centre, the server's default setting of 10. */
	public int m_11312_() {
		return 10;
	}

	public List<ServerPlayer> m_11314_() {
		// Returns a copy, unlike Minecraft, which returns its live list, so changes to the result
		// don't change the players.
		return new ArrayList<>(players);
	}

	public ServerPlayer m_11259_(UUID id) {
		return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
	}

	private Path file(UUID id) {
		return server.worldFolder.resolve("playerdata/" + id + ".dat");
	}

	/** Stand-in of a client joining: the player is loaded from its save, or placed at spawn, then PlayerLoggedInEvent. */
	public ServerPlayer login(String name) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		try {
			CompoundTag saved = NbtIo.m_128953_(file(profile.getId()));
			ServerLevel level = saved == null ? server.m_129783_()
					: server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(saved.m_128461_("Dimension"))));
			ServerPlayer player = new ServerPlayer(server, level == null ? server.m_129783_() : level, profile);
			if (saved != null)
				player.m_20258_(saved);
			else
				player.m_6034_(0.5, 64, 0.5);
			player.m_9236_().m_7967_(player);
			players.add(player);
			Minecraft.m_91087_().joinIfHost(player);
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
			return player;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void m_11286_(ServerPlayer player) {
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		save(player);
		player.m_9236_().removeEntity(player);
		players.remove(player);
	}

	/** A new player object replaces the old one at spawn: Forge's Clone event, then PlayerRespawnEvent. */
	public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
		ServerPlayer player = new ServerPlayer(server, server.m_129783_(), old.m_36316_());
		player.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted"));
		// Always the overworld at 0.5, 64, 0.5; a bed or set respawn point is not used, unlike
		// Minecraft.
		player.m_6034_(0.5, 64, 0.5);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
		old.m_9236_().removeEntity(old);
		players.set(players.indexOf(old), player);
		player.m_9236_().m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
		return player;
	}

	public void m_11302_() {
		players.forEach(this::save);
	}

	private void save(ServerPlayer player) {
		try {
			NbtIo.m_128955_(player.m_20240_(new CompoundTag()), file(player.m_20148_()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
