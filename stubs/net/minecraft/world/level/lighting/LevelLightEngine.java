// Stand-in of Minecraft's LevelLightEngine (light is not simulated).
package net.minecraft.world.level.lighting;

public class LevelLightEngine {
}
