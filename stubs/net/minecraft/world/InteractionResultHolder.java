// Stand-in of Minecraft's InteractionResultHolder: the result of using an item, with the stack afterwards.
package net.minecraft.world;

public record InteractionResultHolder<T>(T object) {
	/**
	 * Keeps no InteractionResult, unlike Minecraft.
	 */
	public static <T> InteractionResultHolder<T> m_19098_(T object) {
		return new InteractionResultHolder<>(object);
	}
}
