/*
 * Assigns a player's bloodline. It rolls a whole number from 1 to 12 into the shared
 * player-variable capability, then reads it back to choose one bloodline procedure. Each number
 * maps to a named bloodline with its own success chance, and every failed chance falls through to
 * the unknown bloodline. The capability is written before it is read, so the chain below always
 * tests the fresh roll.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class NatureGivesBloodlinesProcedure {
	public static void execute(Entity entity) {
		// A null entity returns at once, so no roll is stored and no bloodline procedure runs.
		if (entity == null)
			return;
		// The roll lives only in the capability; markSyncDirty flags the changed value for
		// syncing.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = Mth.m_216271_(RandomSource.m_216327_(), 1, 12);
			capability.markSyncDirty();
		});
		// Each branch reads the capability again rather than a local copy. An entity without the
		// capability gets a fresh default instance here, so the roll above is lost. If that
		// default bloodline is none of 1 to 12, no procedure runs. If the roll is uniform, the
		// unknown outcome totals 1 − (0.1+0.1+0.1+0.15+0.3+0.3+0.35+0.4+0.5+0.55+0.6)/12 = 1 −
		// 3.45/12 ≈ 71%.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 1) {
			BloodlineUnknownProcedure.execute(entity);
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 2) {
			// Math.random() returns a value in [0, 1), so "< 0.1" passes about one time in ten.
			if (Math.random() < 0.1) {
				BloodlineLabonairProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 3) {
			if (Math.random() < 0.1) {
				BloodlineMikaelsonProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 4) {
			if (Math.random() < 0.1) {
				BloodlineMikaelsonProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 5) {
			if (Math.random() < 0.15) {
				BloodlineBennettProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 6) {
			// Rolls 6 and 7 both lead to Parker, so its overall chance is 2/12 × 0.3 = 5%.
			if (Math.random() < 0.3) {
				BloodlineParkerProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 7) {
			if (Math.random() < 0.3) {
				BloodlineParkerProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 8) {
			if (Math.random() < 0.35) {
				BloodlineGriffithProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 9) {
			if (Math.random() < 0.4) {
				BloodlineClairProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 10) {
			if (Math.random() < 0.5) {
				BloodlinePetrovaProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 11) {
			if (Math.random() < 0.55) {
				BloodlineSalvatoreProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		} else if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).bloodline == 12) {
			// The last value has the highest pass rate: 1/12 × 0.6 = 5% of all players get Forbes.
			if (Math.random() < 0.6) {
				BloodlineForbesProcedure.execute(entity);
			} else {
				BloodlineUnknownProcedure.execute(entity);
			}
		}
	}
}
