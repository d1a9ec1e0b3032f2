// Stand-in of Minecraft's Tag: the common type of NBT values.
package net.minecraft.nbt;

public interface Tag {
}
