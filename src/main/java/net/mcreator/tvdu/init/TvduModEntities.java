/*
 * Deferred registry for five projectile entity types. All of them are in the MISC category and get
 * the same two 0.5f arguments on their builders. Each builder is made when the class loads, but
 * the register helper's supplier turns it into an EntityType only when the registry event fires.
 * The registry key and the name passed to the builder's last call come from one string, so they
 * cannot drift apart.
 */
package net.mcreator.tvdu.init;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.entity.HellfireProjectileEntity;
import net.mcreator.tvdu.entity.PosSwapperEntity;
import net.mcreator.tvdu.entity.SirenTamingEntity;
import net.mcreator.tvdu.entity.SirenUnTamingEntity;
import net.mcreator.tvdu.entity.SirenheadacheEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TvduModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, TvduMod.MODID);
	/**
	 * The two-argument constructor of SirenheadacheEntity fits the builder's factory; its
	 * constructor that takes a position is not used for this type.
	 */
	public static final RegistryObject<EntityType<SirenheadacheEntity>> SIRENHEADACHE = register("sirenheadache",
			EntityType.Builder.<SirenheadacheEntity>m_20704_(SirenheadacheEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<SirenTamingEntity>> SIREN_TAMING = register("siren_taming",
			EntityType.Builder.<SirenTamingEntity>m_20704_(SirenTamingEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<SirenUnTamingEntity>> SIREN_UN_TAMING = register("siren_un_taming",
			EntityType.Builder.<SirenUnTamingEntity>m_20704_(SirenUnTamingEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<PosSwapperEntity>> POS_SWAPPER = register("pos_swapper",
			EntityType.Builder.<PosSwapperEntity>m_20704_(PosSwapperEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));
	/**
	 * The only entity type here whose class does more than its base class: it runs a procedure on
	 * entity hits.
	 */
	public static final RegistryObject<EntityType<HellfireProjectileEntity>> HELLFIRE_PROJECTILE = register("hellfire_projectile",
			EntityType.Builder.<HellfireProjectileEntity>m_20704_(HellfireProjectileEntity::new, MobCategory.MISC).m_20699_(0.5f, 0.5f));

	/**
	 * Takes the builder, already set up, together with the registry name. The supplier closes over
	 * both, so the builder's final call runs once, when the registry asks for the entry, and gets
	 * the same name as the key.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}
}
