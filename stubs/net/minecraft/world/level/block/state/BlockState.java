// Stand-in of Minecraft's BlockState: a block without properties, so one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block block) {
	public Block m_60734_() {
		return block;
	}

	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	/**
	 * The shape is only full or empty here, where Minecraft asks the block for its shape.
	 */
	public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) {
		return block.hasCollision() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
	}
}
