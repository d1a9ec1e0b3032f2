/*
 * Deferred registry for a single sound event, spell_casted, whose sound id uses the same namespace
 * and path as its registry entry.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.TvduMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, TvduMod.MODID);
	/**
	 * The namespace is the literal "tvdu" rather than MODID, so the two must be kept equal by
	 * hand.
	 */
	public static final RegistryObject<SoundEvent> SPELL_CASTED = REGISTRY.register("spell_casted", () -> SoundEvent.m_262824_(new ResourceLocation("tvdu", "spell_casted")));
}
