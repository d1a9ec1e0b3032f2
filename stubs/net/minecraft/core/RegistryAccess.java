// Stand-in of Minecraft's RegistryAccess: the data-driven registries; here damage types, vanilla ones plus data/<ns>/damage_type/<path>.json.
package net.minecraft.core;

import java.io.InputStreamReader;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
	private static final Set<String> VANILLA = Set.of("generic", "in_fire", "on_fire", "lava", "hot_floor", "player_attack", "mob_attack", "magic", "fall");
	private static final Set<String> FIRE = Set.of("in_fire", "on_fire", "lava", "hot_floor");
	private final Registry<DamageType> damageTypes = new Registry<>(RegistryAccess::loadDamageType);

	private static Holder<DamageType> loadDamageType(ResourceKey<DamageType> key) {
		String ns = key.location().m_135827_(), path = key.location().m_135815_();
		if (ns.equals("minecraft") && VANILLA.contains(path))
			return new Holder<>(new DamageType(path, 0.1F), FIRE.contains(path) ? Set.<TagKey<DamageType>>of(DamageTypeTags.f_268745_) : Set.of());
		var in = RegistryAccess.class.getClassLoader().getResourceAsStream("data/" + ns + "/damage_type/" + path + ".json");
		if (in == null)
			return null;
		JsonObject json = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
		// Types from data files get no tags here; Minecraft reads tag files.
		return new Holder<>(new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()), Set.of());
	}

	@SuppressWarnings("unchecked")
	public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
		if (key.equals(Registries.f_268580_))
			return (Registry<E>) damageTypes;
		throw new IllegalStateException("Missing registry: " + key.location());
	}
}
