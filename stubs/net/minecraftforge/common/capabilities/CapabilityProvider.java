// Stand-in of Forge's CapabilityProvider for running the mod without Forge.
package net.minecraftforge.common.capabilities;

import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

// Base of objects that carry capabilities (Entity here). B is the base class the attach event is fired for.
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
	private final Class<B> baseClass;
	private Map<ResourceLocation, ICapabilityProvider> caps = Map.of();

	protected CapabilityProvider(Class<B> baseClass) {
		this.baseClass = baseClass;
	}

	// Fires AttachCapabilitiesEvent<B> on the Forge bus and keeps what its listeners attached.
	@SuppressWarnings("unchecked")
	protected final void gatherCapabilities() {
		AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
		MinecraftForge.EVENT_BUS.post(event);
		caps = event.getCapabilities();
	}

	// Forge invalidates capabilities when the object is removed; the stand-in never does, so there is nothing to revive.
	public void reviveCaps() {
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		for (ICapabilityProvider provider : caps.values()) {
			LazyOptional<T> result = provider.getCapability(cap, side);
			if (result.isPresent())
				return result;
		}
		return LazyOptional.empty();
	}

	// Each serializable provider is saved under its key's "namespace:path".
	protected final CompoundTag serializeCaps() {
		CompoundTag tag = new CompoundTag();
		caps.forEach((key, provider) -> {
			if (provider instanceof INBTSerializable<?> serializable)
				tag.m_128365_(key.toString(), serializable.serializeNBT());
		});
		return tag;
	}

	// The mod's serializable capabilities all save a CompoundTag.
	@SuppressWarnings("unchecked")
	protected final void deserializeCaps(CompoundTag tag) {
		// Forge hands each provider its saved tag of whatever type, while here the entry is always
		// read as a compound.
		caps.forEach((key, provider) -> {
			if (provider instanceof INBTSerializable<?> && tag.m_128441_(key.toString()))
				((INBTSerializable<CompoundTag>) provider).deserializeNBT(tag.m_128469_(key.toString()));
		});
	}
}
