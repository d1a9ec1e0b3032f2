/*
 * Client-only subscriber that defines four key mappings and registers them when the key mapping
 * event fires on the mod bus. serverKey gives each mapping a fixed index from 0 to 3. A press
 * sends that index to the server in a TvduModKeyMessage, whose handler uses it to choose a
 * procedure. The mappings are static fields, so they are built when the class loads, before the
 * event adds them.
 */
package net.mcreator.tvdu.init;

import org.lwjgl.glfw.GLFW;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.network.TvduModKeyMessage;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class TvduModKeyMappings {
	// The third argument is the index the server switches on; it must match the branches in
	// TvduModKeyMessage.handler.
	public static final KeyMapping KEYBIND_SIREN_HEADACHE = serverKey("key.tvdu.keybind_siren_headache", GLFW.GLFW_KEY_H, 0);
	public static final KeyMapping KEYBIND_SIREN_TAMING_SONG = serverKey("key.tvdu.keybind_siren_taming_song", GLFW.GLFW_KEY_J, 1);
	public static final KeyMapping SUPPORTER_LEVIATION = serverKey("key.tvdu.supporter_leviation", GLFW.GLFW_KEY_V, 2);
	public static final KeyMapping SUPPORTER_POSITION_SWAPPER = serverKey("key.tvdu.supporter_position_swapper", GLFW.GLFW_KEY_B, 3);

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(KEYBIND_SIREN_HEADACHE);
		event.register(KEYBIND_SIREN_TAMING_SONG);
		event.register(SUPPORTER_LEVIATION);
		event.register(SUPPORTER_POSITION_SWAPPER);
	}

	// A mapping that tells the server once per press, not again while the key is held down.
	private static KeyMapping serverKey(String name, int keyCode, int key) {
		return new KeyMapping(name, keyCode, "key.categories.tvdu") {
			// State for each mapping on its own: whether the key was down at the last update.
			private boolean isDownOld = false;

			@Override
			public void m_7249_(boolean isDown) {
				super.m_7249_(isDown);
				// Sends only on a change from up to down. Example: updates true, true, false, true
				// send messages on the first and fourth only.
				if (isDownOld != isDown && isDown) {
					TvduMod.PACKET_HANDLER.sendToServer(new TvduModKeyMessage(key));
				}
				// Saved after the check, so the next update is compared with this one.
				isDownOld = isDown;
			}
		};
	}
}
