// Stand-in of Forge's IForgeRegistry for running the mod without Forge.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
	void register(ResourceLocation key, V value);

	// Null when nothing is registered under the key.
	V getValue(ResourceLocation key);
}
