// Stand-in of Minecraft's integrated server: the overworld plus one level per data/<ns>/dimension/<path>.json on the classpath,
// a player list, and ticks that fire Forge's ServerTickEvent. The world is saved in the folder it is given.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
	public final RegistryAccess registryAccess = new RegistryAccess();
	public final StructureTemplateManager structureManager = new StructureTemplateManager();
	public final Path worldFolder;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final Scoreboard scoreboard = new Scoreboard();
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final PlayerList playerList;

	public MinecraftServer(Path worldFolder) {
		this.worldFolder = worldFolder;
		levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, worldFolder.resolve("data")));
		for (ResourceLocation id : dimensionFiles()) {
			ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
			levels.put(key, new ServerLevel(this, key, worldFolder.resolve("dimensions/" + id.m_135827_() + "/" + id.m_135815_() + "/data")));
		}
		playerList = new PlayerList(this);
		Minecraft.m_91087_().f_91074_ = null;
		ServerLifecycleHooks.handleServerAboutToStart(this);
	}

	/** The ids of data/<ns>/dimension/<path>.json in the classpath's folders. */
	private static Iterable<ResourceLocation> dimensionFiles() {
		try {
			java.util.List<ResourceLocation> ids = new java.util.ArrayList<>();
			for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
				// Classpath entries inside jars are skipped here, so a dimension file packed in a
				// jar gives no level; Minecraft reads datapacks from jars as well.
				if (!url.getProtocol().equals("file"))
					continue;
				Path data = Path.of(url.toURI());
				try (Stream<Path> files = Files.walk(data)) {
					// Only files directly under dimension count, so data/ns/dimension/a/b.json is
					// ignored, where Minecraft would load it as ns:a/b.
					files.map(data::relativize).filter(p -> p.getNameCount() == 3 && p.getName(1).toString().equals("dimension") && p.toString().endsWith(".json"))
							.forEach(p -> ids.add(new ResourceLocation(p.getName(0).toString(), p.getName(2).toString().replace(".json", ""))));
				}
			}
			return ids;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	public ServerLevel m_129880_(ResourceKey<Level> key) {
		return levels.get(key);
	}

	public ServerLevel m_129783_() {
		return levels.get(Level.f_46428_);
	}

	public PlayerList m_6846_() {
		return playerList;
	}

	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	public Scoreboard m_129896_() {
		return scoreboard;
	}

	/** One server tick: ServerTickEvent START, every level's entities, every player, ServerTickEvent END. */
	public void m_5705_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
		for (ServerLevel level : levels.values())
			level.tick();
		for (var player : playerList.m_11314_())
			player.m_8119_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
	}

	/** Saves the players and every level's data, then stops. */
	public void m_7041_() {
		playerList.m_11302_();
		for (ServerLevel level : levels.values())
			level.m_8895_().m_78151_();
		ServerLifecycleHooks.handleServerStopped(this);
	}
}
