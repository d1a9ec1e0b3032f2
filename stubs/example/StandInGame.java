// Stand-in of the game's part: loads the mod as Forge would, starts the stand-in server, logs a player in, runs a few
// ticks and prints the player's variables and the messages it got.
package example;

import java.nio.file.Files;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.StandInLoader;

public class StandInGame {
	public static void main(String[] args) throws Exception {
		StandInLoader.load(TvduMod.class);
		MinecraftServer server = new MinecraftServer(Files.createTempDirectory("tvdu-world"));
		ServerPlayer player = server.m_6846_().login("Steve");
		for (int tick = 0; tick < 20; tick++)
			server.m_5705_();
		System.out.println("Variables of " + player.m_36316_().getName() + ": "
				+ player.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null).writeNBT());
		System.out.println("Messages: " + player.chatMessages);
		server.m_7041_();
	}
}
