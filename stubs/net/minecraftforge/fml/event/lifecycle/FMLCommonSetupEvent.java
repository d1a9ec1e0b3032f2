// Stand-in of Forge's FMLCommonSetupEvent for running the mod without Forge.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
