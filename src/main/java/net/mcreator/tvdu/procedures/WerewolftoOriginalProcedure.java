/*
 * Turns a werewolf-stage player into a vampire stage by first rolling a new magic bonus, then
 * picking new stats from the werewolf and witch values in the player-variables capability. The
 * bonus is rewritten before any branch is chosen because the witch 3 and witch 2 branches add it
 * to the magic pool. Every converting branch adds random amounts to hp, damage, armor and speed
 * and marks the capability for sync. The witch 2 branch also places a structure at a random nearby
 * spot and passes that spot to every player whose muse flag is set.
 */
package net.mcreator.tvdu.procedures;

import java.util.ArrayList;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class WerewolftoOriginalProcedure {

	/**
	 * A null entity returns at once. Each read goes through orElseGet with a fresh
	 * PlayerVariables, so an entity without the capability is compared against default values,
	 * while every ifPresent write is skipped for it.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These locals only receive the coordinates read back from persistent data in the witch 2
		// branch; elsewhere they stay 0.
		double premx = 0;
		double premy = 0;
		double premz = 0;
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			// A new bonus between 3500 and 5000 is drawn on every call, even when no branch below
			// applies.
			capability.mboost = Mth.m_216271_(RandomSource.m_216327_(), 3500, 5000);
			capability.markSyncDirty();
		});
		// Werewolf values 2 through 4 inclusive lead to the witch checks, and 1 or 5 are handled
		// at the end. Any other value leaves only the new bonus behind.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf >= 2.0 && entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElseGet(TvduModVariables.PlayerVariables::new).werewolf <= 4.0) {
			// A witch value below 1 falls to the plain vampire 5 result at the bottom. Values 1, 2
			// and 3 each have a branch, and any other value of at least 1, such as 1.5 or 4, also
			// gets vampire 5 with magic locked.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1.0) {
				if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch == 1.0) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.vampire = 5;
						capability.magiclock = 1;
						// Each stat grows by its own roll: hp by 35 to 55 and the other three by 7
						// to 10, so hp 20 becomes 55 to 75.
						capability.hp = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
						capability.dmg = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.arm = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.speed = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
						capability.markSyncDirty();
					});
				} else {
					if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch == 3.0) {
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							// Witch 3 gives vampire 7, unlocks magic and raises the magic cap by
							// the bonus rolled at the top.
							capability.vampire = 7;
							capability.magiclock = 0;
							capability.hp = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
							capability.dmg = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
							capability.arm = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
							capability.speed = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
							capability.magicmax = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magicmax
									+ entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).mboost;
							// This is read after the cap was raised on the line above, so current
							// magic is filled to the raised cap when the lookup yields this same
							// capability. For example, cap 1000 plus bonus 4000 leaves current at
							// 5000.
							capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magicmax;
							// The running total of bonuses grows by the same amount that was added
							// to the cap.
							capability.magicaddup = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magicaddup
									+ entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).mboost;
							capability.markSyncDirty();
						});
					} else {
						if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch == 2.0) {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								// Witch 2 gives vampire 6 and the same cap and total increase as
								// witch 3, but leaves current magic unchanged.
								capability.vampire = 6;
								capability.magiclock = 0;
								capability.hp = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
								capability.dmg = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
								capability.arm = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
								capability.speed = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
								capability.magicmax = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magicmax
										+ entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).mboost;
								capability.magicaddup = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).magicaddup
										+ entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).mboost;
								capability.markSyncDirty();
							});
							// The spot is offset by up to 1000 blocks on each horizontal axis and
							// keeps y. For x 100 and a roll of -250, premx becomes -150. Keeping
							// it in persistent data leaves it on the entity after this call ends.
							entity.getPersistentData().m_128347_("premx", (x + Mth.m_216271_(RandomSource.m_216327_(), -1000, 1000)));
							entity.getPersistentData().m_128347_("premy", (y));
							entity.getPersistentData().m_128347_("premz", (z + Mth.m_216271_(RandomSource.m_216327_(), -1000, 1000)));
							// place the structure at the stored vision location
							premx = entity.getPersistentData().m_128459_("premx");
							premy = entity.getPersistentData().m_128459_("premy");
							premz = entity.getPersistentData().m_128459_("premz");
							{
								// Placement happens only on a server level, and only when the
								// template tvdu:redoak resolves; the broadcast below runs either
								// way. The same block position serves as both placement and pivot,
								// with no rotation or mirror, using the level's random and flag
								// value 3.
								if (world instanceof ServerLevel _level) {
									StructureTemplate _tpl = _level.m_215082_().m_230359_(new ResourceLocation("tvdu", "redoak"));
									if (_tpl != null)
										_tpl.m_230328_(_level, BlockPos.m_274561_(premx, premy, premz), BlockPos.m_274561_(premx, premy, premz),
												new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _level.f_46441_, 3);
								}
							}
							{
								// The loop walks a copy of the world's player list. Only players
								// with muse set get the spot and triggervision, and this can
								// include the converting entity itself.
								for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
									if (entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).muse) {
										entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
											// The coordinates come from the converting entity's
											// persistent data rather than the locals, so they
											// match exactly what was stored.
											capability.visionx = entity.getPersistentData().m_128459_("premx");
											capability.visiony = entity.getPersistentData().m_128459_("premy");
											capability.visionz = entity.getPersistentData().m_128459_("premz");
											capability.triggervision = true;
											capability.markSyncDirty();
										});
									}
								}
							}
						} else {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								// Any other witch value of at least 1 lands here, with the same
								// result as witch 1.
								capability.vampire = 5;
								capability.magiclock = 1;
								capability.hp = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
								capability.dmg = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
								capability.arm = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
								capability.speed = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
								capability.markSyncDirty();
							});
						}
					}
				}
			} else {
				// A witch value below 1 gets the same result as witch 1.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vampire = 5;
					capability.magiclock = 1;
					capability.hp = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
					capability.dmg = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.arm = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.speed = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.markSyncDirty();
				});
			}
		} else {
			// Werewolf 1 or 5 gives vampire 4 with magic locked and the same stat rolls, whatever
			// the witch value is.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf == 1.0
					|| entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf == 5.0) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.vampire = 4;
					capability.magiclock = 1;
					capability.hp = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).hp + Mth.m_216271_(RandomSource.m_216327_(), 35, 55);
					capability.dmg = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).dmg + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.arm = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).arm + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.speed = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).speed + Mth.m_216271_(RandomSource.m_216327_(), 7, 10);
					capability.markSyncDirty();
				});
			}
		}
	}
}
