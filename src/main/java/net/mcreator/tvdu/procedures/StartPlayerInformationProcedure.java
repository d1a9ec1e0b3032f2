/*
 * Builds a one-line start summary for a player from their saved variables and sends it as a chat
 * message.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Tells a player, in one chat message, their age, bloodline and what they start as.
 */
public class StartPlayerInformationProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Nothing is sent for non-players, or when m_5776_ of the level is true.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_()) {
			// Without the capability, a new PlayerVariables supplies defaults, so the message
			// still goes out using default values.
			TvduModVariables.PlayerVariables vars = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new);
			// Witch and psychic may be -1 (marked as neither), so only 1 or more counts.
			List<String> kinds = new ArrayList<>();
			if (vars.witch >= 1)
				kinds.add("witch");
			if (vars.werewolf >= 1)
				kinds.add("werewolf");
			if (vars.psychic >= 1)
				kinds.add("psychic");
			// Siren, muse and phoenix are booleans, so true alone adds them. The list order is
			// always witch, werewolf, psychic, siren, muse, phoenix.
			if (vars.siren)
				kinds.add("siren");
			if (vars.muse)
				kinds.add("muse");
			if (vars.phoenix)
				kinds.add("phoenix");
			// Age and bloodline are cast to int, which drops any fraction. Age 17.0 and bloodline
			// 9.0 with witch 2 and muse true give "You start at age 17, bloodline 9, as: witch,
			// muse", and no kinds at all give "as: none".
			_player.m_5661_(Component.m_237113_("You start at age " + (int) vars.age + ", bloodline " + (int) vars.bloodline + ", as: "
					+ (kinds.isEmpty() ? "none" : String.join(", ", kinds))), false);
		}
	}
}
