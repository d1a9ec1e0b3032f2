/*
 * Fires the siren headache projectile when the keybind is pressed. The caster must not have the
 * DISRUPTION effect, must have the siren flag, and must be a player with a food-data value of at
 * least 1. A psychic level of 1 or more is also required. Each cast takes one point off that value
 * and, on the server only, spawns a silent, zero-damage SirenheadacheEntity with pierce 1 from
 * just below eye height along the look direction. The two private helpers configure the arrow
 * before it is positioned and added.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.entity.SirenheadacheEntity;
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

public class KeybindSirenHeadacheOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// A non-player reads 0 for the food value, so it always fails this gate. Failing any of
		// the three conditions does nothing, with no message.
		if ((!(entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.DISRUPTION.get())))
				&& ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).siren)
				&& (entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) >= 1) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).psychiclevel >= 1) {
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) - 1);
				Level projectileLevel = entity.m_9236_();
				if (!projectileLevel.m_5776_()) {
					// The arrow is built at 0,0,0 and moved afterwards. Knockback 0 is skipped by
					// the helper, while pierce 1 is applied. Pickup is disallowed, so it cannot be
					// collected.
					Projectile _entityToSpawn = initArrowProjectile(
							applyArrowKnockbackAndPiercing(
									new Object() {
										public SirenheadacheEntity getArrow(Level level, double x, double y, double z) {
											return new SirenheadacheEntity(TvduModEntities.SIRENHEADACHE.get(), x, y, z, level);
										}
									}.getArrow(projectileLevel, 0, 0, 0),
									0, (byte) 1),
							entity, 0f, true, false, false, AbstractArrow.Pickup.DISALLOWED);
					// The spawn point sits 0.1 below the shooter's eye height. The shot follows
					// the look vector at speed 3 with inaccuracy 0.
					_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
					_entityToSpawn.m_6686_(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_, 3f, 0);
					projectileLevel.m_7967_(_entityToSpawn);
				}
			} else {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A78Psychic level 1 required..."), false);
				}
			}
		}
	}

	/**
	 * Sets the owner and base damage, and turns silent, fire and crit particles on only when their
	 * flags are true. The fire flag applies 100 through m_20254_. It returns the same arrow so
	 * calls can be nested.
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

	/**
	 * Values of zero or below leave knockback and pierce at whatever the arrow already has.
	 */
	private static AbstractArrow applyArrowKnockbackAndPiercing(AbstractArrow _entityToSpawn, int knockback, byte piercing) {
		if (knockback > 0)
			_entityToSpawn.m_36735_(knockback);
		if (piercing > 0)
			_entityToSpawn.m_36767_(piercing);
		return _entityToSpawn;
	}
}
