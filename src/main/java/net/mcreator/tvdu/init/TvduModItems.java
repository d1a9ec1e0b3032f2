/*
 * Deferred registry for four items: two BlockItems that place the mod's blocks, one plain Item,
 * and the dagger built by HellicBoneDaggerItem.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.item.HellicBoneDaggerItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, TvduMod.MODID);
	// The item form of the xenon candle; it places the candle block.
	public static final RegistryObject<Item> ANFANGS = REGISTRY.register("anfangs", () -> new BlockItem(TvduModBlocks.XENON_CANDLE.get(), new Item.Properties()));
	public static final RegistryObject<Item> PLAYER_HEART = REGISTRY.register("player_heart", () -> new Item(new Item.Properties()));
	/**
	 * A method reference to the no-argument constructor, so the instance is built at registry time
	 * and not when the class loads.
	 */
	public static final RegistryObject<Item> HELLIC_BONE_DAGGER = REGISTRY.register("hellic_bone_dagger", HellicBoneDaggerItem::new);
	/**
	 * Same registry name as its block; blocks and items live in separate registries, so the shared
	 * name does not clash.
	 */
	public static final RegistryObject<Item> SALT_CIRCLE = REGISTRY.register("salt_circle", () -> new BlockItem(TvduModBlocks.SALT_CIRCLE.get(), new Item.Properties()));
}
