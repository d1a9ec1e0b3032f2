// Stand-in of Forge's NonNullSupplier for running the mod without Forge.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
	T get();
}
