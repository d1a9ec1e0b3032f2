/*
 * Lets a sneaking player who holds rulerofhell give up that status by right-clicking the dagger,
 * at the cost of the dagger itself. ClearHellRulerProcedure runs first, then the flag is cleared
 * and synced. Next, three identical effect applications are made, and finally the item is damaged
 * heavily enough to break it.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class HellicBoneDaggerRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Both conditions are required: m_6144_() must hold and rulerofhell must be set. Otherwise
		// nothing happens.
		if (entity.m_6144_() && (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).rulerofhell) {
			ClearHellRulerProcedure.execute(world, entity);
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.rulerofhell = false;
				capability.markSyncDirty();
			});
			// Each of the three calls applies the same effect for 60 ticks at amplifier 25, and
			// only on the server side.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 25, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 25, false, false));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19602_, 60, 25, false, false));
			// The damage asked for is 25 times the stack's maximum durability. When the call
			// reports the stack broke, one item is removed and the damage value is reset to 0.
			if (itemstack.m_220157_(itemstack.m_41776_() * 25, RandomSource.m_216327_(), null)) {
				itemstack.m_41774_(1);
				itemstack.m_41721_(0);
			}
		}
	}
}
