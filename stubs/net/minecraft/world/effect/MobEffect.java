// Stand-in of Minecraft's MobEffect (effects are kept on entities, not simulated).
package net.minecraft.world.effect;

public class MobEffect {
	/**
	 * Category and color are discarded.
	 */
	public MobEffect(MobEffectCategory category, int color) {
	}
}
