/*
 * Arrow-style projectile that hands every entity hit to
 * HellfireProjectileProjectileHitsLivingEntityProcedure. It passes values read from this
 * projectile and from the hit result, after the base class has dealt with the hit.
 */
package net.mcreator.tvdu.entity;

import net.mcreator.tvdu.procedures.HellfireProjectileProjectileHitsLivingEntityProcedure;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class HellfireProjectileEntity extends AbstractArrow {
	public HellfireProjectileEntity(EntityType<? extends HellfireProjectileEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected ItemStack m_7941_() {
		// A shared ItemStack constant is returned instead of building a new stack on each call.
		return ItemStack.f_41583_;
	}

	@Override
	protected void m_5790_(EntityHitResult result) {
		// The superclass runs first, so the procedure sees the state left by the default hit
		// handling.
		super.m_5790_(result);
		HellfireProjectileProjectileHitsLivingEntityProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), result.m_82443_(), this.m_19749_());
	}
}
