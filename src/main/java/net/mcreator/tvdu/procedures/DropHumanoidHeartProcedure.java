/*
 * Spawns one PLAYER_HEART item entity at exactly the coordinates given, and only when the level is
 * a ServerLevel.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

/**
 * Drops one player heart at the position. The entity is not used.
 */
public class DropHumanoidHeartProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// Any other LevelAccessor makes the call a no-op, so no heart appears.
		if (world instanceof ServerLevel _level) {
			// A new one-item stack is built on each call, so repeated calls leave separate item
			// entities rather than growing one stack.
			ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, new ItemStack(TvduModItems.PLAYER_HEART.get()));
			// The drop cannot be picked up for the first 10 ticks.
			entityToSpawn.m_32010_(10);
			_level.m_7967_(entityToSpawn);
		}
	}
}
