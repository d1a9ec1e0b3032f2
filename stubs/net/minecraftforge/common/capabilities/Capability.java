// Stand-in of Forge's Capability for running the mod without Forge.
package net.minecraftforge.common.capabilities;

// One per capability type, handed out by CapabilityManager.
public final class Capability<T> {
	Capability() {
	}
}
