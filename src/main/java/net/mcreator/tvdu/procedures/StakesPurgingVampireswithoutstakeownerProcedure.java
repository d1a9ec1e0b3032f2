/*
 * Marks the entity permanently dead in its player variables and then sets its health straight to
 * zero.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Kills for good a vampire of level 1 to 3 whose heart was ripped out (the caller checks the
 * level). Health is set to 0 directly, not through hurt().
 */
public class StakesPurgingVampireswithoutstakeownerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The dead flag is stored and marked for sync even for an entity that is not a
		// LivingEntity. Only the health change depends on that cast.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.dead = true;
			capability.markSyncDirty();
		});
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_(0);
	}
}
