// Stand-in of Forge's IForgeRegistry for running the mod without Forge.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
	void register(ResourceLocation key, V value);

	boolean containsKey(ResourceLocation key);

	// Null when nothing is registered under the key.
	V getValue(ResourceLocation key);

	// Null when the value is not registered.
	ResourceLocation getKey(V value);

	Collection<V> getValues();
}
