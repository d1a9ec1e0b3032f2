/*
 * Base class for the tests. The mod is loaded once through StandInLoader when the class loads, and
 * each test gets its own temporary world folder with a new MinecraftServer on it. Helpers log
 * players in with reset traits, read their variables, advance ticks and build damage sources by
 * type name.
 */
package net.mcreator.tvdu;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.StandInLoader;

/** The mod loaded as Forge loads it, a fresh stand-in server per test, and players that log in through it. */
public abstract class GameTest {
	static {
		StandInLoader.load(TvduMod.class);
	}

	/**
	 * JUnit supplies a new temporary folder for each test, so saved data never carries between
	 * tests, while a restart within one test reuses the same folder.
	 */
	@TempDir
	protected Path worldFolder;
	protected MinecraftServer server;

	@BeforeEach
	void startServer() {
		server = new MinecraftServer(worldFolder);
	}

	/** A player after its first login, with the rolled traits reset to the defaults and its messages cleared. */
	protected ServerPlayer plainPlayer(String name) {
		ServerPlayer player = server.m_6846_().login(name);
		// Login has already run the first-login rolls. Writing a default PlayerVariables over them
		// resets every trait, and started is then set back to true so the player still counts as
		// started.
		vars(player).readNBT(new TvduModVariables.PlayerVariables().writeNBT());
		vars(player).started = true;
		// Messages produced by the login, such as the start summary, are cleared so tests can
		// assert exact chat lists.
		player.chatMessages.clear();
		player.actionBarMessages.clear();
		return player;
	}

	protected static TvduModVariables.PlayerVariables vars(Entity entity) {
		// Returns null when the capability is missing, so a test on such an entity fails with a
		// NullPointerException at its first field access.
		return entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
	}

	protected void tick(int ticks) {
		// Each m_5705_ call advances the server by one tick.
		for (int i = 0; i < ticks; i++)
			server.m_5705_();
	}

	/** A damage source of a vanilla or mod damage type, e.g. "in_fire", "generic" or "tvdu:nature_magic". */
	protected DamageSource damage(String type, Entity attacker) {
		// A type without a namespace, like "generic", resolves under minecraft, while
		// "tvdu:nature_magic" names a mod type. The attacker may be null.
		return new DamageSource(server.registryAccess.m_175515_(Registries.f_268580_)
				.m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), attacker);
	}
}
