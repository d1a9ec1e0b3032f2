// Stand-in of Forge's RegisterCapabilitiesEvent for running the mod without Forge.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
	// Makes sure the type has its one Capability; nothing else depends on registration here.
	public <T> void register(Class<T> type) {
		CapabilityManager.get(type.getName());
	}
}
