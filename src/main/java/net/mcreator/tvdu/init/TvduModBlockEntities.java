/*
 * Deferred registry for the mod's block entity types. It holds only the xenon candle's type, which
 * is built from XenonCandleBlockEntity's constructor and bound to the XENON_CANDLE block.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.block.entity.XenonCandleBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModBlockEntities {
	public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, TvduMod.MODID);
	/**
	 * The block is read inside the supplier, so it is looked up only when this registry fires,
	 * after the blocks already exist.
	 */
	public static final RegistryObject<BlockEntityType<XenonCandleBlockEntity>> XENON_CANDLE = REGISTRY.register("xenon_candle",
			() -> BlockEntityType.Builder.m_155273_(XenonCandleBlockEntity::new, TvduModBlocks.XENON_CANDLE.get()).m_58966_(null));
}
