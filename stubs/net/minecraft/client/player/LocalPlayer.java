// Stand-in of Minecraft's LocalPlayer: the client's copy of its player. Messages shown to it are kept for reading.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	public final List<String> shownMessages = new ArrayList<>();

	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	@Override
	public void m_5661_(Component message, boolean actionBar) {
		// Only stored, actionBar ignored; Minecraft displays the message.
		shownMessages.add(message.getString());
	}
}
