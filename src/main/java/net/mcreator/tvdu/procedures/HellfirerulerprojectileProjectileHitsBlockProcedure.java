/*
 * Places Blocks.f_50083_ where a hellfire ruler projectile lands, acting only in a ServerLevel.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

/**
 * Sets fire at the position, only where the block is air.
 */
public class HellfirerulerprojectileProjectileHitsBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level) {
			// The double coordinates become one block position. m_7731_ runs only when m_46859_
			// holds for that position, so any block failing that test stays as it is.
			BlockPos pos = BlockPos.m_274561_(x, y, z);
			if (_level.m_46859_(pos))
				_level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
		}
	}
}
