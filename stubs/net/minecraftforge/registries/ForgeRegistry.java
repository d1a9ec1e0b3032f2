// Stand-in of Forge's ForgeRegistry for running the mod without Forge.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

// A plain map from id to value.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final Map<ResourceLocation, V> values = new HashMap<>();

	ForgeRegistry() {
	}

	@Override
	public void register(ResourceLocation key, V value) {
		// Overwrites a repeated key; Forge rejects it.
		values.put(key, value);
	}

	@Override
	public V getValue(ResourceLocation key) {
		return values.get(key);
	}
}
