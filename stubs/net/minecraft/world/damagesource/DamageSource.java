// Stand-in of Minecraft's DamageSource: a damage type and the attacker.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	/**
	 * One attacker stands for both the direct and the causing entity, which Minecraft keeps apart.
	 */
	private final Entity attacker;

	public DamageSource(Holder<DamageType> type, Entity attacker) {
		this.type = type;
		this.attacker = attacker;
	}

	public DamageSource(Holder<DamageType> type) {
		this(type, null);
	}

	public boolean m_269533_(TagKey<DamageType> tag) {
		return type.m_203656_(tag);
	}

	public Entity m_7639_() {
		return attacker;
	}

	public DamageType m_269415_() {
		return type.m_203334_();
	}
}
