// Stand-in of Minecraft's Registry: entries by key, each behind a Holder.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();
	private final Function<ResourceKey<T>, Holder<T>> loader;

	public Registry(Function<ResourceKey<T>, Holder<T>> loader) {
		this.loader = loader;
	}

	public Holder<T> m_246971_(ResourceKey<T> key) {
		// Entries come from the loader on first lookup, not from earlier registration as in
		// Minecraft.
		Holder<T> holder = holders.computeIfAbsent(key, loader);
		if (holder == null)
			throw new IllegalStateException("Missing key in registry: " + key.location());
		return holder;
	}
}
