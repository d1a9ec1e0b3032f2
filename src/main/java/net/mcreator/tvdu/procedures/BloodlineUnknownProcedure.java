/*
 * Draws Math.random() three separate times, so twin, doppelganger and firstborn are decided
 * independently and a player can end with any mix of them. Each flag that wins is marked for sync
 * on its own.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;

/**
 * Only the three 1% rolls every bloodline makes. The bloodline number is left as it was rolled.
 */
public class BloodlineUnknownProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Flags are only ever set to true here, so repeated calls can add traits but never clear
		// one. The chance of at least one of the three in a call is 1 - 0.99^3, about 2.97%.
		if (Math.random() < 0.01) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.twin = true;
				capability.markSyncDirty();
			});
		}
		if (Math.random() < 0.01) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.doppelganger = true;
				capability.markSyncDirty();
			});
		}
		if (Math.random() < 0.01) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.firstborn = true;
				capability.markSyncDirty();
			});
		}
	}
}
