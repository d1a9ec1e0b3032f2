// Stand-in of Minecraft's Blocks: the vanilla blocks the mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
	public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
	public static final Block f_50083_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
	public static final Block f_49991_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
	public static final Block f_152482_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
	public static final Block f_50070_ = new Block(BlockBehaviour.Properties.m_284310_().m_60910_());
}
