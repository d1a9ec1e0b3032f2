/*
 * Gives an entity the bloodline with value 12 on its player-variables capability, then rolls
 * independent 1% chances for twin, doppelganger and firstborn. Magic stats are granted only if
 * witch is already at least 1, because this procedure never sets witch itself. Each write goes
 * through ifPresent and is followed by markSyncDirty, so an entity without the capability is left
 * unchanged.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineForbesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 12.0;
			capability.markSyncDirty();
		});
		// Each flag has its own Math.random draw, so several can come up in one run, and a flag
		// that misses keeps any value it already had.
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
		// When the capability is absent, orElseGet supplies a new PlayerVariables, so this test
		// reads that object's default witch value.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// magicmax accumulates: the Mth.m_216271_ result with arguments 5 and 80 is added
				// to the current value rather than replacing it.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 5, 80);
				capability.witchleveltraditional = Mth.m_216271_(RandomSource.m_216327_(), 0, 3);
				capability.magicregen = 0.05;
				capability.markSyncDirty();
			});
		}
	}
}
