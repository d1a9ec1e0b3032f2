/*
 * Arrow-style projectile type that adds nothing to its base class apart from a second constructor.
 * That constructor takes a start position and passes it straight to the base class, and the
 * override returns a fixed ItemStack constant.
 */
package net.mcreator.tvdu.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SirenheadacheEntity extends AbstractArrow {
	public SirenheadacheEntity(EntityType<? extends SirenheadacheEntity> type, Level world) {
		super(type, world);
	}

	public SirenheadacheEntity(EntityType<? extends SirenheadacheEntity> type, double x, double y, double z, Level world) {
		super(type, x, y, z, world);
	}

	@Override
	protected ItemStack m_7941_() {
		return ItemStack.f_41583_;
	}
}
