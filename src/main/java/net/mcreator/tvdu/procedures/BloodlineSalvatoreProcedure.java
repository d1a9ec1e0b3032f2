/*
 * Gives bloodline 11, marks the variables for sync, and ends with the same three rare-trait rolls
 * that every bloodline procedure shares.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

public class BloodlineSalvatoreProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 11.0;
			capability.markSyncDirty();
		});
		BloodlineUnknownProcedure.execute(entity);
	}
}
