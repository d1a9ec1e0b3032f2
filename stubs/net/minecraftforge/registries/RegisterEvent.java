// Stand-in of Forge's RegisterEvent for running the mod without Forge.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

// Fired on the mod bus once for each registry.
public class RegisterEvent extends Event {
	private final IForgeRegistry<?> registry;

	public RegisterEvent(IForgeRegistry<?> registry) {
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	public <T> IForgeRegistry<T> getForgeRegistry() {
		return (IForgeRegistry<T>) registry;
	}
}
