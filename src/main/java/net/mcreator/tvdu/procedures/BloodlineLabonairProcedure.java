/*
 * Gives an entity the bloodline with value 2 on its player-variables capability and rolls
 * independent chances for twin, doppelganger, firstborn, witch status and werewolf traits. The
 * witch roll comes before the witch >= 1 check. Because of that order, a witch value of 1 or 2,
 * whether from this roll or set beforehand, receives magicmax, witchlevel, sacrificial and dark
 * levels and magicregen 0.75.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineLabonairProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 2.0;
			capability.markSyncDirty();
		});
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
		// Overall odds: 50% × 20% = 10% of runs end at witch 2, and 50% × 80% = 40% stop at witch
		// 1. In the other 50%, witch keeps whatever value it already had.
		if (Math.random() < 0.5) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witch = 1.0;
				capability.markSyncDirty();
			});
			if (Math.random() < 0.2) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 2.0;
					capability.markSyncDirty();
				});
			}
		}
		// The werewolf roll is independent of the witch roll, so about 50% × 20% = 10% of runs
		// produce both a fresh witch and a werewolf.
		if (Math.random() < 0.2) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.werewolf = 1.0;
				capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
				capability.venomtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
				capability.fangtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
				capability.markSyncDirty();
			});
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 500, 1500);
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 0, 2);
				capability.witchlevelsacrificial = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				capability.witchleveldark = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				// magicregen is set outright, replacing any earlier value, while magicmax above is
				// added to.
				capability.magicregen = 0.75;
				capability.markSyncDirty();
			});
		}
	}
}
