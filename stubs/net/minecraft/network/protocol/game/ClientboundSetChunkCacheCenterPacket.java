// Stand-in of Minecraft's ClientboundSetChunkCacheCenterPacket: the chunk the client's view is centred on.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundSetChunkCacheCenterPacket(int x, int z) implements Packet<Object> {
}
