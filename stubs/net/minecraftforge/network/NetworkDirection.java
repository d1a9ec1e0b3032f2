// Stand-in of Forge's NetworkDirection for running the mod without Forge.
package net.minecraftforge.network;

public enum NetworkDirection {
	PLAY_TO_SERVER, PLAY_TO_CLIENT
}
