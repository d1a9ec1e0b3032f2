// Stand-in of Minecraft's SimpleParticleType: a particle type known by its name.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
}
