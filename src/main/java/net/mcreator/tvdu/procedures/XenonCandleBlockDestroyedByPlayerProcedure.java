/*
 * Drops one item of the registered ANFANGS kind at the destroyed block's position, copying the
 * block entity's timer value into the item's tag. The drop is spawned only on a server level.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.init.TvduModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class XenonCandleBlockDestroyedByPlayerProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		ItemStack candle = new ItemStack(TvduModItems.ANFANGS.get()).m_41777_();
		candle.m_41784_().m_128347_("timer", (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "timer")));
		if (world instanceof ServerLevel _level) {
			ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, candle);
			// The dropped item gets a pickup delay of 10 ticks.
			entityToSpawn.m_32010_(10);
			_level.m_7967_(entityToSpawn);
		}
	}

	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128459_(tag);
		// A missing block entity yields -1, so the dropped item then carries timer -1.
		return -1;
	}
}
