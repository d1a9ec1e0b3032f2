// Stand-in of Forge's EventPriority for running the mod without Forge.
package net.minecraftforge.eventbus.api;

// Listeners run in this order, HIGHEST first.
public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
