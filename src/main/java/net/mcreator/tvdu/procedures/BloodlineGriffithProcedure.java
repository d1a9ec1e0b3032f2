/*
 * Gives an entity the bloodline with value 8 on its player-variables capability, then rolls 1%
 * each for twin, doppelganger and firstborn and a 40% chance of witch 1. Any entity whose witch
 * ends at 1 or more gets extra magicmax, witchlevel, witchlevelancestral and a magicregen of 0.25.
 * This includes an entity whose witch value was set by other code before this call.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public class BloodlineGriffithProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.bloodline = 8.0;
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
		// Math.random is evaluated first, so the draw happens even when witch is 2. The witch != 2
		// guard keeps that higher value from being lowered to 1.
		if (Math.random() < 0.4 && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch != 2) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.witch = 1.0;
				capability.markSyncDirty();
			});
		}
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				// Adds the Mth.m_216271_ result with arguments 500 and 1000 to the existing
				// magicmax. The magicregen below is overwritten, not added.
				capability.magicmax = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magicmax
						+ Mth.m_216271_(RandomSource.m_216327_(), 500, 1000);
				capability.witchlevel = Mth.m_216271_(RandomSource.m_216327_(), 1, 2);
				capability.magicregen = 0.25;
				capability.witchlevelancestral = Mth.m_216271_(RandomSource.m_216327_(), 2, 4);
				capability.markSyncDirty();
			});
		}
	}
}
