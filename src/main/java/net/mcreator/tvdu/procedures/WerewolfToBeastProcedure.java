/*
 * Turns a werewolf into the beast form by raising combat stats and setting new state flags,
 * choosing the outcome from the entity's werewolf and witch values in its player-variables
 * capability. Every call first rerolls mboost, even if no branch below matches. Werewolf values 1
 * and 5 apply a plain stat boost. Values 2 to 4 also check witch: one witch case boosts magic,
 * places a structure at a random nearby spot and sends that spot to every muse. The other two
 * witch cases boost magic only, and any higher witch value gets only the mboost reroll.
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

/**
 * Stateless holder; callers pass the world, a position and the transforming entity to execute.
 */
public class WerewolfToBeastProcedure {
	/**
	 * The x, y and z arguments matter only in the witch 2 branch, where they anchor the structure
	 * position; the other branches change capability fields alone.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before mboost is rerolled, so nothing changes.
		if (entity == null)
			return;
		// These locals stay 0 unless the witch 2 branch fills them from persistent data.
		double premy = 0;
		double premx = 0;
		double premz = 0;
		// The roll happens before any branch, so the new mboost stays stored even when werewolf is
		// outside 1 to 5 and nothing else changes.
		entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
			capability.mboost = Mth.m_216271_(RandomSource.m_216327_(), 5000, 10000);
			capability.markSyncDirty();
		});
		// Values 2, 3 and 4 come here; 1 and 5 go to the last branch, and any other value gets no
		// stat change.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf >= 2
				&& (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf < 5) {
			// A witch value below 1 falls to the else branch, which gives the same result as witch
			// 1.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch >= 1) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 1) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 1;
						// Each stat reads its current value and adds a random bonus: hp gets 40 to
						// 45, and dmg, arm and speed each get 10 to 12.
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp
								+ Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.vampire = 9;
						capability.markSyncDirty();
					});
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 2) {
					// Sets magiclock to 0 and vampire to 11, where the plain boost sets 1 and 9.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 0;
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp
								+ Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.vampire = 11;
						// mboost was set at the start of execute, so the value added here is that
						// same roll.
						capability.magicmax = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicmax
								+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).mboost);
						// Inside ifPresent the capability is present, so orElse returns the same
						// object whose magicmax was just raised; magiccurrent therefore fills to
						// the new maximum. For example, magicmax 20000 plus mboost 7000 gives
						// 27000 for both fields.
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicmax;
						capability.magicaddup = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicaddup
								+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).mboost);
						capability.markSyncDirty();
					});
					// The target is offset by up to 1000 blocks on x and on z, and y is kept.
					// Storing it in persistent data lets the muse loop below read the exact same
					// coordinates.
					entity.getPersistentData().m_128347_("premx", x + Mth.m_216271_(RandomSource.m_216327_(), -1000, 1000));
					entity.getPersistentData().m_128347_("premy", y);
					entity.getPersistentData().m_128347_("premz", z + Mth.m_216271_(RandomSource.m_216327_(), -1000, 1000));
					// place the structure where the muses' vision points
					premx = entity.getPersistentData().m_128459_("premx");
					premy = entity.getPersistentData().m_128459_("premy");
					premz = entity.getPersistentData().m_128459_("premz");
					// The structure is placed only on a server level; on any other accessor this
					// step is skipped, but the muses still get the vision coordinates.
					if (world instanceof ServerLevel _serverworld) {
						StructureTemplate template = _serverworld.m_215082_().m_230359_(new ResourceLocation("tvdu", "redoak"));
						// A missing "tvdu:redoak" template is skipped quietly, with no error, and
						// the muse loop still runs.
						if (template != null)
							template.m_230328_(_serverworld, BlockPos.m_274561_(premx, premy, premz), BlockPos.m_274561_(premx, premy, premz),
									new StructurePlaceSettings().m_74379_(Rotation.NONE).m_74377_(Mirror.NONE).m_74392_(false), _serverworld.f_46441_,
									3);
					}
					// Iterates a copied list, so changes to the world's entity list during the
					// loop do not affect this pass.
					for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
						// Entities without the capability are read from a fresh default object,
						// and the ifPresent below does nothing for them.
						if ((entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).muse == true) {
							entityiterator.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								capability.visionx = entity.getPersistentData().m_128459_("premx");
								capability.visiony = entity.getPersistentData().m_128459_("premy");
								capability.visionz = entity.getPersistentData().m_128459_("premz");
								// triggervision is set together with the coordinates in one
								// lambda, so a single sync carries the whole vision.
								capability.triggervision = true;
								capability.markSyncDirty();
							});
						}
					}
				} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).witch == 3) {
					// Same as the witch 2 stat and magic changes but with vampire 10, and with no
					// structure and no muse notification.
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.magiclock = 0;
						capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp
								+ Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
						capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed
								+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
						capability.vampire = 10;
						capability.magicmax = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicmax
								+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).mboost);
						capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicmax;
						capability.magicaddup = ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).magicaddup
								+ (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).mboost);
						capability.markSyncDirty();
					});
				}
			} else {
				// Reached when witch is below 1; it applies the same plain boost as witch 1:
				// magiclock 1 and vampire 9.
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiclock = 1;
					capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp
							+ Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
					capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg
							+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
					capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm
							+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
					capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed
							+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
					capability.vampire = 9;
					capability.markSyncDirty();
				});
			}
		} else if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf == 1
				|| (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).werewolf == 5) {
			// Covers werewolf 1 and 5 whatever the witch value, so magic is never boosted on this
			// path.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.magiclock = 1;
				capability.hp = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).hp
						+ Mth.m_216271_(RandomSource.m_216327_(), 40, 45);
				capability.dmg = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).dmg
						+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.arm = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).arm
						+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.speed = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables())).speed
						+ Mth.m_216271_(RandomSource.m_216327_(), 10, 12);
				capability.vampire = 9;
				capability.markSyncDirty();
			});
		}
	}
}
