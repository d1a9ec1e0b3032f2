/*
 * Casts the position-swapper spell on key press. A cooldown is kept in the entity's persistent
 * data under "posswapper", followed by a chain of capability checks. A cast spends 250 magic,
 * fires a PosSwapperEntity projectile along the caster's look direction and restarts the cooldown
 * at 50. initArrowProjectile sets up the projectile before it is positioned, aimed and added to
 * the level.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;

import net.mcreator.tvdu.entity.PosSwapperEntity;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class SupporterPositionSwapperOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String spell = "posswapper";
		// Only an exact 0 counts as ready; any other stored value leads to the cooldown message.
		if (entity.getPersistentData().m_128459_(spell) == 0) {
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).supporterpostionswapper) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 250) {
					// A witch value below 1 or a nonzero magiclock ends the cast silently, with no
					// magic spent and no cooldown set.
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 3) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiclock == 0) {
								{
									double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 250;
									entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
										capability.magiccurrent = _setval;
										capability.markSyncDirty();
									});
								}
								{
									Level projectileLevel = entity.m_9236_();
									// The projectile is spawned only when m_5776_ is false, but
									// the magic cost above and the cooldown below apply either
									// way.
									if (!projectileLevel.m_5776_()) {
										Projectile _entityToSpawn = initArrowProjectile(new Object() {
											public PosSwapperEntity getArrow(Level level) {
												return new PosSwapperEntity(TvduModEntities.POS_SWAPPER.get(), level);
											}
										}.getArrow(projectileLevel), entity, 0f, true, false, false, AbstractArrow.Pickup.DISALLOWED);
										// The shot starts 0.1 below the height from m_20188_ and
										// flies along the m_20154_ vector with speed argument 1
										// and spread 0.
										_entityToSpawn.m_6034_(entity.m_20185_(), entity.m_20188_() - 0.1, entity.m_20189_());
										_entityToSpawn.m_6686_(entity.m_20154_().f_82479_, entity.m_20154_().f_82480_, entity.m_20154_().f_82481_, 1f, 0f);
										projectileLevel.m_7967_(_entityToSpawn);
									}
								}
								entity.getPersistentData().m_128347_(spell, 50);
							}
						} else {
							if (entity instanceof Player _player) {
								if (!_player.m_9236_().m_5776_()) {
									_player.m_5661_(Component.m_237113_("You need at least witch level 3..."), false);
								}
							}
						}
					}
				} else {
					if (entity instanceof Player _player) {
						if (!_player.m_9236_().m_5776_()) {
							_player.m_5661_(Component.m_237113_("You need 250 or more magic..."), false);
						}
					}
				}
			}
		} else {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_()) {
					// The stored value is divided by 20 and printed with pattern "##", which
					// rounds half to even: a fresh 50 gives 2.5 and shows as 2.
					_player.m_5661_(Component.m_237113_("This spell is on cooldown for " + new DecimalFormat("##").format(entity.getPersistentData().m_128459_(spell) / 20) + " seconds..."), false);
				}
			}
		}
	}

	/**
	 * Sets shooter, damage and pickup rule, and applies the silent, fire (100) and particles
	 * options only when each flag is true.
	 */
	private static AbstractArrow initArrowProjectile(AbstractArrow entityToSpawn, Entity shooter, float damage, boolean silent, boolean fire, boolean particles, AbstractArrow.Pickup pickup) {
		entityToSpawn.m_5602_(shooter);
		entityToSpawn.m_36781_(damage);
		if (silent) {
			entityToSpawn.m_20225_(true);
		}
		if (fire)
			entityToSpawn.m_20254_(100);
		if (particles)
			entityToSpawn.m_36762_(true);
		entityToSpawn.f_36705_ = pickup;
		return entityToSpawn;
	}
}
