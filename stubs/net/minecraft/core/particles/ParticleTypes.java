// Stand-in of Minecraft's ParticleTypes: the particle types the mod sends (only their identity matters).
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType f_123745_ = new SimpleParticleType("flame");
	public static final SimpleParticleType f_123746_ = new SimpleParticleType("soul_fire_flame");
	public static final SimpleParticleType f_123755_ = new SimpleParticleType("lava");
	public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
	public static final SimpleParticleType f_123778_ = new SimpleParticleType("cloud");
	public static final SimpleParticleType f_123810_ = new SimpleParticleType("totem_of_undying");
	public static final SimpleParticleType f_123815_ = new SimpleParticleType("happy_villager");
	public static final SimpleParticleType f_276452_ = new SimpleParticleType("cherry_leaves");
}
