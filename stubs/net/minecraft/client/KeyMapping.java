// Stand-in of Minecraft's KeyMapping: the game calls setDown when its key is pressed or released.
package net.minecraft.client;

public class KeyMapping {
	public KeyMapping(String name, int keyCode, String category) {
	}

	/**
	 * Ignores the state; Minecraft's KeyMapping keeps it for isDown.
	 */
	public void m_7249_(boolean down) {
	}
}
