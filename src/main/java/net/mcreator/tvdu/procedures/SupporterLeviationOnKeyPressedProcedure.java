/*
 * Handles the supporter levitation key press. A player with the supportercloudwalking flag, at
 * least 500 magic and witch level 3 or more spends 250 magic, gets the magicflight flag and sees
 * particles at the given position. Failing the magic or level check sends a chat message instead.
 * Each check rereads the player capability and falls back to fresh defaults when it is absent,
 * while the writes through ifPresent then do nothing.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class SupporterLeviationOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).supportercloudwalking) {
			// The gate is 500 while the cost below is 250, so a player at 600 is left with 350 and
			// can cast again.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent >= 500) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).witchlevel >= 3) {
					// Only living entities get this MobEffects call; others still pay the magic
					// and gain the flight flag.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21195_(MobEffects.f_19591_);
					{
						double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).magiccurrent - 250;
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.magiccurrent = _setval;
							capability.markSyncDirty();
						});
					}
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.magicflight = true;
						capability.markSyncDirty();
					});
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 5, 0.3, 0.1, 0.3, 0);
				} else {
					// Messages go only to players, and only when m_5776_ is false for their level.
					if (entity instanceof Player _player) {
						if (!_player.m_9236_().m_5776_()) {
							_player.m_5661_(Component.m_237113_("Your witch level needs to be greater than 2..."), false);
						}
					}
				}
			} else {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_()) {
						_player.m_5661_(Component.m_237113_("You don't possess enough magic for lift off..."), false);
					}
				}
			}
		}
	}
}
