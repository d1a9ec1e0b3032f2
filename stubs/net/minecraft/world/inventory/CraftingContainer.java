// Stand-in of Minecraft's CraftingContainer (the 2x2 grid of the player's inventory screen, always empty here).
package net.minecraft.world.inventory;

public class CraftingContainer {
}
