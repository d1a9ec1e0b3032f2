/*
 * Block that creates a XenonCandleBlockEntity at its position, and that hands its coordinates to
 * XenonCandleBlockDestroyedByPlayerProcedure when a player breaks it, before the default break
 * handling runs.
 */
package net.mcreator.tvdu.block;

import net.mcreator.tvdu.block.entity.XenonCandleBlockEntity;
import net.mcreator.tvdu.procedures.XenonCandleBlockDestroyedByPlayerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class XenonCandleBlock extends Block implements EntityBlock {
	public XenonCandleBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// A new block entity is built for every placed candle, so each candle keeps its own data.
		return new XenonCandleBlockEntity(pos, state);
	}

	// The procedure reads the block entity's timer, so it runs before the block is removed.
	@Override
	public boolean onDestroyedByPlayer(BlockState blockstate, Level world, BlockPos pos, Player entity, boolean willHarvest, FluidState fluid) {
		// The position is passed as three separate components read from pos, not as the BlockPos
		// itself.
		XenonCandleBlockDestroyedByPlayerProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		// The superclass result is returned unchanged, so the default removal and harvest
		// behaviour still happens after the procedure.
		return super.onDestroyedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
	}
}
