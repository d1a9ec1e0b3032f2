// Stand-in of Minecraft's Mth.
package net.minecraft.util;

public class Mth {
	public static double m_14008_(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	public static int m_216271_(RandomSource random, int min, int max) {
		// When min is above max this gives min, where Minecraft throws.
		return min >= max ? min : min + random.m_188503_(max - min + 1);
	}
}
