/*
 * Passes a non-null entity on to ApplyGlamourFromBloodProcedure; the three coordinates go unused.
 */
package net.mcreator.tvdu.procedures;

import net.minecraft.world.entity.Entity;

public class TriggerGlamourProcedure {
	public static void execute(double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		ApplyGlamourFromBloodProcedure.execute(entity);
	}
}
