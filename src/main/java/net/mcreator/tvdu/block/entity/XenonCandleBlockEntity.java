/*
 * Block entity tied to the xenon candle's registered type. It adds no fields or logic to its base
 * class.
 */
package net.mcreator.tvdu.block.entity;

import net.mcreator.tvdu.init.TvduModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the candle's "timer" in its persistent data.
 */
public class XenonCandleBlockEntity extends BlockEntity {
	public XenonCandleBlockEntity(BlockPos position, BlockState state) {
		// The type is read from its registry object when the constructor runs, so no instance can
		// be built before block entity types are registered.
		super(TvduModBlockEntities.XENON_CANDLE.get(), position, state);
	}
}
