// Stand-in of FML's mod loading for running the mod without Forge.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInLoader {
	// The key mappings the mods registered through RegisterKeyMappingsEvent.
	public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
	private static final Map<Class<?>, IEventBus> LOADED = new HashMap<>();

	private StandInLoader() {
	}

	// Loads the @Mod class as FML does on a physical client (one JVM with its server, as in single player),
	// once per JVM, and returns its mod bus.
	public static IEventBus load(Class<?> modClass) {
		IEventBus loaded = LOADED.get(modClass);
		if (loaded != null)
			return loaded;
		String modId = modClass.getAnnotation(Mod.class).value();
		IEventBus modBus = new EventBus();
		LOADED.put(modClass, modBus);
		new FMLJavaModLoadingContext(modBus);
		try {
			modClass.getDeclaredConstructor().newInstance();
			// Every class under the package is loaded, though not initialized, to read its
			// annotation; FML reads @EventBusSubscriber from its scan of the mod file without
			// loading classes.
			for (Class<?> type : findClasses(modClass)) {
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber == null || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT) || !(subscriber.modid().isEmpty() || subscriber.modid().equals(modId)))
					continue;
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
			}
		} catch (ReflectiveOperationException | IOException | URISyntaxException exception) {
			throw new IllegalStateException("Could not load the mod " + modId, exception);
		}
		// Only these six registries get a RegisterEvent, unlike Forge, which fires it for every
		// registry, so a DeferredRegister for any other registry never makes its entries.
		for (IForgeRegistry<?> registry : List.<IForgeRegistry<?>>of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.SOUND_EVENTS,
				ForgeRegistries.ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES))
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
		return modBus;
	}

	// Every class in the mod class's package and below, from class folders, sorted by name.
	private static List<Class<?>> findClasses(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
		ClassLoader loader = modClass.getClassLoader();
		String path = modClass.getPackageName().replace('.', '/');
		Set<String> names = new TreeSet<>();
		for (URL url : Collections.list(loader.getResources(path))) {
			Path root = Path.of(url.toURI());
			try (Stream<Path> files = Files.walk(root)) {
				files.forEach(file -> addClassName(names, path + "/" + root.relativize(file).toString().replace(File.separatorChar, '/')));
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names)
			classes.add(Class.forName(name, false, loader));
		return classes;
	}

	// Skips package-info and module-info.
	private static void addClassName(Set<String> names, String entry) {
		if (entry.endsWith(".class") && !entry.contains("-"))
			names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
	}
}
