// Stand-in of Minecraft's SoundSource.
package net.minecraft.sounds;

public enum SoundSource {
	/**
	 * Only four of Minecraft's sources.
	 */
	MASTER, NEUTRAL, PLAYERS, VOICE
}
