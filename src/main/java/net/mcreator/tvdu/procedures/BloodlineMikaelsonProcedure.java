/*
 * Gives an entity the bloodline with value 3 on its player-variables capability and rolls 1%
 * chances for twin, doppelganger and firstborn. Its witch and werewolf rolls are nested, so each
 * deeper trait needs the one before it. A witch value of 1 or more then grants magic stats, with
 * an extra magicmax boost for firstborn. A final 10% branch switches bloodline to 4 and rerolls
 * firstborn and the witch levels. That branch runs after the magic block, so what it grants does
 * not feed back into that block.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineMikaelsonProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 3.0;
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
		// Chain odds: witch stays 1 in 40% × 70% = 28% of runs and reaches 2 in 40% × 30% = 12%.
		// Werewolf comes only inside the witch 2 case, at 12% × 10% = 1.2%.
		if (Math.random() < 0.4) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witch = 1.0;
				capability.markSyncDirty();
			});
			if (Math.random() < 0.3) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 2.0;
					capability.markSyncDirty();
				});
				if (Math.random() < 0.1) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.werewolf = 1.0;
						capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
						capability.venomtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
						capability.fangtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
						capability.markSyncDirty();
					});
				}
			}
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 400, 1200);
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 0, 3);
				capability.witchleveldark = Mth.m_216271_(RandomSource.m_216327_(), 2, 3);
				capability.magicregen = 0.6;
				capability.markSyncDirty();
			});
			// This firstborn read sees only the 1% roll above or a value already stored, not the
			// later 40% roll.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).firstborn) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
							+ Mth.m_216271_(RandomSource.m_216327_(), 500, 1500);
					capability.markSyncDirty();
				});
			}
		}
		// This branch runs regardless of the earlier results, so bloodline can switch from 3 to 4
		// even for an entity that already received the magic stats above.
		if (Math.random() < 0.1) {
			// The witch != 2 check keeps a witch of 2 from being lowered. A witch set to 1 here
			// gets no magicregen or magicmax from the witch block, since that block has already
			// run.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch != 2 && Math.random() < 0.6) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 1.0;
					capability.markSyncDirty();
				});
			}
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.bloodline = 4.0;
				capability.markSyncDirty();
			});
			if (Math.random() < 0.4) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.firstborn = true;
					capability.markSyncDirty();
				});
			}
			// These two assignments run whether or not the entity is a witch. They replace the
			// witchlevel and witchleveldark values rolled in the witch block above.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 1, 3);
				capability.witchleveldark = Mth.m_216271_(RandomSource.m_216327_(), 2, 5);
				capability.markSyncDirty();
			});
			// An entity can receive both firstborn boosts if it was firstborn with witch of 1 or
			// more at the earlier check. In that case this Mth.m_216271_ result with arguments 200
			// and 2000 is added on top of the earlier increase.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).firstborn) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
							+ Mth.m_216271_(RandomSource.m_216327_(), 200, 2000);
					capability.markSyncDirty();
				});
			}
		}
	}
}
