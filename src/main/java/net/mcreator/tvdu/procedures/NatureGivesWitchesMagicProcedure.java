/*
 * Raises a player's magicmax by a random amount each time it runs, so repeated calls keep
 * stacking.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/**
 * Adds 100 to 500 to magicmax on each call.
 */
public class NatureGivesWitchesMagicProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			// The sum starts from magicmax read again through a second capability lookup, so a
			// stored 1000 plus a draw of 250 becomes 1250.
			capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
					+ Mth.m_216271_(RandomSource.m_216327_(), 100, 500);
			capability.markSyncDirty();
		});
	}
}
