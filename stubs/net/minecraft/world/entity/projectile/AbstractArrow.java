// Stand-in of Minecraft's AbstractArrow: flies with its motion and gravity, and hits the first living entity (not its owner)
// or solid block on its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
	public Pickup f_36705_ = Pickup.DISALLOWED;
	private double baseDamage = 2;
	private int life;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
		this(type, level);
		m_6034_(x, y, z);
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
		m_5602_(shooter);
	}

	protected abstract ItemStack m_7941_();

	public void m_36781_(double baseDamage) {
		this.baseDamage = baseDamage;
	}

	/**
	 * Crit, knockback and pierce settings are ignored in this stub.
	 */
	public void m_36762_(boolean critArrow) {
	}

	public void m_36735_(int knockback) {
	}

	public void m_36767_(byte pierceLevel) {
	}

	/**
	 * Discards the arrow without damaging the entity; Minecraft deals damage from baseDamage and
	 * speed.
	 */
	protected void m_5790_(EntityHitResult result) {
		m_146870_();
	}

	/**
	 * Discards the arrow instead of leaving it stuck in the block.
	 */
	protected void m_8060_(BlockHitResult result) {
		m_146870_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		Vec3 start = m_20182_(), motion = m_20184_();
		int steps = (int) Math.ceil(motion.m_82553_() / 0.25);
		for (int i = 1; i <= steps && !m_213877_(); i++) {
			Vec3 point = start.m_82520_(motion.f_82479_ * i / steps, motion.f_82480_ * i / steps, motion.f_82481_ * i / steps);
			m_6034_(point.f_82479_, point.f_82480_, point.f_82481_);
			for (Entity entity : m_9236_().getEntities()) {
				if (entity instanceof LivingEntity && entity != m_19749_() && !entity.m_213877_() && contains(entity, point)) {
					m_5790_(new EntityHitResult(entity, point));
					return;
				}
			}
			BlockPos pos = BlockPos.m_274446_(point);
			if (!m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_()) {
				m_8060_(new BlockHitResult(point, pos));
				return;
			}
		}
		if (!m_20068_())
			m_20256_(motion.m_82490_(0.99).m_82520_(0, -0.05, 0));
		if (++life >= 1200 || m_20186_() < m_9236_().m_141937_())
			m_146870_();
	}

	private static boolean contains(Entity entity, Vec3 point) {
		double halfWidth = entity.m_6095_().width() / 2 + 0.25;
		return Math.abs(point.f_82479_ - entity.m_20185_()) <= halfWidth && Math.abs(point.f_82481_ - entity.m_20189_()) <= halfWidth
				&& point.f_82480_ >= entity.m_20186_() - 0.25 && point.f_82480_ <= entity.m_20186_() + entity.m_6095_().height() + 0.25;
	}

	public enum Pickup {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
