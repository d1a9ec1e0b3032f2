// Stand-in of Forge's FMLClientSetupEvent for running the mod without Forge.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
