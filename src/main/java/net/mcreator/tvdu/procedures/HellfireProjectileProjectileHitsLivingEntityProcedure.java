/*
 * Handles a hellfire projectile hitting a living entity. Non-players only get the block-hit effect
 * from HellfirerulerprojectileProjectileHitsBlockProcedure. A player's hellfirescar count rises by
 * one per hit, up to 5, and the player takes 10 damage of type tvdu:nature_magic credited to the
 * shooter. Once the count is 5 or more, the player is also marked boundtohell and the shooter is
 * told so.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class HellfireProjectileProjectileHitsLivingEntityProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Non-player targets take no damage on this path; only the block-hit effect runs.
		if (!(entity instanceof Player)) {
			HellfirerulerprojectileProjectileHitsBlockProcedure.execute(world, x, y, z);
		} else {
			// This path raises the count by one and never past 5. The block-hit effect then runs
			// again in one of the branches below.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hellfirescar < 5) {
				{
					// The new value is computed outside the lambda because the lambda can only
					// capture an effectively final local. If the capability is absent, the write
					// is skipped and the count stays unchanged.
					double _setval = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hellfirescar + 1;
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.hellfirescar = _setval;
						capability.markSyncDirty();
					});
				}
				HellfirerulerprojectileProjectileHitsBlockProcedure.execute(world, x, y, z);
			}
			// Reached when hellfirescar is 5 or more, including the hit that just raised it to 5.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).hellfirescar >= 5) {
				HellfirerulerprojectileProjectileHitsBlockProcedure.execute(world, x, y, z);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.boundtohell = true;
					capability.markSyncDirty();
				});
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You have a claim on this soul, when they die, your realm shall claim them..."), false);
				// The damage type is looked up in the level's registry by key, and sourceentity is
				// passed as the cause of the damage.
				entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:nature_magic"))), sourceentity), 10);
			} else {
				HellfirerulerprojectileProjectileHitsBlockProcedure.execute(world, x, y, z);
				entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("tvdu:nature_magic"))), sourceentity), 10);
			}
		}
	}
}
