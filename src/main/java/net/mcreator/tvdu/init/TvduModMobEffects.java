/*
 * Deferred registry for three mob effects, each an anonymous MobEffect subclass with a fixed
 * category and colour. Two are beneficial and one is harmful.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModMobEffects {
	/**
	 * The anonymous subclasses are needed because MobEffect's constructor is protected.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, TvduMod.MODID);
	// Plain effects: the procedures only check whether an entity has them.
	public static final RegistryObject<MobEffect> CANDLE = REGISTRY.register("candle", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFCC66) {
	});
	public static final RegistryObject<MobEffect> TOTEM_OF_UNMAGIC_EFFECT = REGISTRY.register("totem_of_unmagic_effect", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x999999) {
	});
	/**
	 * The only harmful effect of the three; the category sets how the game classes the effect.
	 */
	public static final RegistryObject<MobEffect> DISRUPTION = REGISTRY.register("disruption", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x660066) {
	});
}
