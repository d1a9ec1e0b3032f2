/*
 * Deferred registry for the mod's two blocks: the salt circle, a plain Block with extra
 * properties, and the xenon candle, built by XenonCandleBlock.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.block.XenonCandleBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, TvduMod.MODID);
	// A player stands in the salt circle, so it has no collision.
	public static final RegistryObject<Block> SALT_CIRCLE = REGISTRY.register("salt_circle", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60910_().m_60955_()));
	/**
	 * Other registries read this entry through get() inside their suppliers, which works only once
	 * the blocks have been registered.
	 */
	public static final RegistryObject<Block> XENON_CANDLE = REGISTRY.register("xenon_candle", XenonCandleBlock::new);
}
