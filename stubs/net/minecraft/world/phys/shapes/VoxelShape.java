// Stand-in of Minecraft's VoxelShape: either a full block or nothing.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean empty) {
	public static final VoxelShape EMPTY = new VoxelShape(true);
	public static final VoxelShape BLOCK = new VoxelShape(false);

	public boolean m_83281_() {
		return empty;
	}
}
