/*
 * Plays the siren taming song when the keybind is pressed. The caster needs the same gates as the
 * headache: no DISRUPTION effect, the siren flag, a player food-data value of at least 1, and here
 * psychic level 2 or more. Sneaking fires a SirenUnTamingEntity. Otherwise it fires a
 * SirenTamingEntity and shows a hint to sneak. Either choice costs one point of that value, and
 * the projectile is spawned only on the server. It is silent, deals zero damage, cannot be picked
 * up, and flies from just below eye height along the look direction at speed 3.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.SirenTamingEntity;
import net.mcreator.tvdu.entity.SirenUnTamingEntity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class KeybindSirenTamingSongOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A non-player reads 0 for the food value and so never passes this gate. Any failing
		// condition ends the call silently.
		if ((!(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.DISRUPTION.get())))
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siren)
				&& (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) >= 1) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel >= 2) {
				// The m_6144_() state at the moment of the key press decides which projectile is
				// fired.
				if (entity.m_6144_()) {
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 1);
					Level projectileLevel = entity.m_9236_();
					if (!projectileLevel.m_5776_()) {
						// No knockback or pierce helper is used here, so these arrows keep their
						// constructor defaults for both.
						Projectile _entityToSpawn = initArrowProjectile(
								new Object() {
									public SirenUnTamingEntity getArrow(Level level) {
										return new SirenUnTamingEntity(TvduModEntities.SIREN_UN_TAMING.get(), level);
									}
								}.getArrow(projectileLevel),
								entity, 0f, true, false, false, AbstractArrow.Pickup.DISALLOWED);
						_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
						_entityToSpawn.m_6686_(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_, 3f, 0);
						projectileLevel.m_7967_(_entityToSpawn);
					}
				} else {
					// As in the other branch, the cost is paid outside the server-side check.
					if (entity instanceof Player _player)
						_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 1);
					Level projectileLevel = entity.m_9236_();
					if (!projectileLevel.m_5776_()) {
						Projectile _entityToSpawn = initArrowProjectile(
								new Object() {
									public SirenTamingEntity getArrow(Level level) {
										return new SirenTamingEntity(TvduModEntities.SIREN_TAMING.get(), level);
									}
								}.getArrow(projectileLevel),
								entity, 0f, true, false, false, AbstractArrow.Pickup.DISALLOWED);
						_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
						_entityToSpawn.m_6686_(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_, 3f, 0);
						projectileLevel.m_7967_(_entityToSpawn);
					}
					// The true flag sends this hint to the overlay rather than to chat, and it
					// appears only after a taming cast.
					if (entity instanceof Player _player) {
						if (!_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(("\u00A78Sneak To Untame...")), true);
					}
				}
			} else {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A78Psychic level 2 required..."), false);
				}
			}
		}
	}

	/**
	 * This is identical to the helper in the headache keybind: it sets the owner and base damage,
	 * applies the optional silent, fire and particle flags, sets the pickup rule, and returns the
	 * same arrow.
	 */
	private static AbstractArrow initArrowProjectile(AbstractArrow _entityToSpawn, Entity shooter, float damage, boolean silent, boolean fire, boolean particles,
			AbstractArrow.Pickup loottype) {
		_entityToSpawn.m_5602_(shooter);
		_entityToSpawn.m_36781_(damage);
		if (silent)
			_entityToSpawn.m_20225_(true);
		if (fire)
			_entityToSpawn.m_20254_(100);
		if (particles)
			_entityToSpawn.m_36762_(true);
		_entityToSpawn.f_36705_ = loottype;
		return _entityToSpawn;
	}
}
