// Stand-in of Minecraft's Scoreboard: teams and which player name is in which team.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new HashMap<>();
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

	public PlayerTeam m_83436_(String name) {
		return teams.computeIfAbsent(name, PlayerTeam::new);
	}

	public boolean m_6546_(String playerName, PlayerTeam team) {
		teamsByPlayer.put(playerName, team);
		return true;
	}

	public PlayerTeam m_83500_(String playerName) {
		return teamsByPlayer.get(playerName);
	}
}
