// Stand-in of Minecraft's DimensionDataStorage: a level's saved data, one file per name in the world's data folder.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Path dataFolder;

	public DimensionDataStorage(Path dataFolder) {
		this.dataFolder = dataFolder;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		return (T) cache.computeIfAbsent(name, key -> {
			try {
				CompoundTag saved = NbtIo.m_128953_(dataFolder.resolve(name + ".dat"));
				return saved == null ? create.get() : load.apply(saved.m_128469_("data"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
	}

	public void m_78151_() {
		cache.forEach((name, data) -> {
			if (data.m_77764_()) {
				CompoundTag file = new CompoundTag();
				file.m_128365_("data", data.m_7176_(new CompoundTag()));
				try {
					NbtIo.m_128955_(file, dataFolder.resolve(name + ".dat"));
				} catch (IOException e) {
					// A failed write is thrown here, while Minecraft logs it and goes on.
					throw new UncheckedIOException(e);
				}
				data.m_77760_(false);
			}
		});
	}
}
