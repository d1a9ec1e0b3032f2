/*
 * Chooses between the glamour effect and a refusal by reading the vampire value stored in the
 * entity's PLAYER_VARIABLES capability.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Vampires get 200 ticks of invisibility. Anyone else only gets a message, if a player.
 */
public class ApplyGlamourFromBloodProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent, orElseGet supplies a new PlayerVariables, so the check
		// reads its default instead of failing. Any vampire value from 1 up, such as 1 or 2, takes
		// the effect branch.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).vampire >= 1) {
			// Both branches act only when m_5776_ of the entity's level is false, so a call where
			// it is true changes nothing and sends nothing.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 200, 0, false, false));
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You need vampire blood to glamour..."), false);
		}
	}
}
