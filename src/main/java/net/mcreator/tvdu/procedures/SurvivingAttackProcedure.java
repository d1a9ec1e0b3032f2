/*
 * Decides, on the server, whether a dying player is spared, crowned Ruler of Hell or marked dead.
 * onEntityDeath takes uncancelled death events at highest priority and passes them to execute.
 * execute first offers the ruler path to psychic candidates who died burning, then weighs the
 * survival flags in the player capability. Sparing works by cancelling the event. Both paths write
 * the player capability, and the ruler path also writes the world-wide map variables that record
 * the current ruler. getRulerBlockedReason, tryBecomeRulerOfHell and getRulerChance serve the
 * ruler path, while sendPlayerMessage and formatNumber shape the text.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SurvivingAttackProcedure {
	@SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = false)
	public static void onEntityDeath(LivingDeathEvent event) {
		if (event != null && event.getEntity() != null && !event.isCanceled()) {
			execute(event, event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
		}
	}

	private static void execute(LivingDeathEvent event, LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (world.m_5776_())
			return;

		if (entity instanceof Player player) {
			TvduModVariables.PlayerVariables playerVars = entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables());
			boolean directFireDamage = event.getSource().m_269533_(DamageTypeTags.f_268745_);
			// Burning counts fire-tagged damage plus two entity state checks, so a burning player
			// killed by another cause still qualifies.
			boolean burningAtDeath = directFireDamage || entity.m_6060_() || entity.m_20077_();

			boolean failedRulerRoll = false;

			// Candidacy is looser than getRulerBlockedReason. For example, psychic 2 with level 5
			// and 15000 energy counts as a candidate, but when burning it only receives the 'must
			// be 1' reason.
			boolean possibleRulerCandidate = playerVars.psychic == 1
					|| (playerVars.psychiclevel >= 5 && playerVars.energycurrent >= 15000);
			if (possibleRulerCandidate) {
				String blockedReason = getRulerBlockedReason(world, playerVars);
				if (burningAtDeath) {
					if (blockedReason == null) {
						boolean becameRuler = tryBecomeRulerOfHell(event, world, x, y, z, entity, player, player, playerVars);
						if (becameRuler) {
							return;
						}
						// Any false from tryBecomeRulerOfHell, from a failed roll or a missing
						// dimension, forces death below and silences the later death messages,
						// since that method already told the player.
						failedRulerRoll = true;
					} else {
						sendPlayerMessage(player, blockedReason);
					}
				} else if (blockedReason == null) {
					sendPlayerMessage(player, "You met the psychic requirements, but only death by fire, lava, or active burning can open the path to Hell.");
				}
			}

			// Vampire values 1 to 3 die to direct fire even though they also count as
			// savedByVampire; values of 4 or more survive it.
			boolean normalVampireFireDeath = playerVars.vampire >= 1 && playerVars.vampire <= 3 && directFireDamage;
			boolean savedByPsychic = playerVars.psychic >= 2;
			boolean savedByPrisonWorld = playerVars.pwprisoner;
			boolean savedByPhoenix = playerVars.phoenix;
			boolean savedByRuler = playerVars.rulerofhell;
			boolean savedByVampire = playerVars.vampire >= 1;
			// An extra life is spent only when no other protection applies, so a vampire with one
			// extra life keeps it.
			boolean savedByExtraLife = playerVars.extralives >= 1 && !savedByPsychic && !savedByPrisonWorld && !savedByPhoenix && !savedByRuler && !savedByVampire;
			boolean canSurvive = !failedRulerRoll && !normalVampireFireDeath && (savedByPsychic || savedByPrisonWorld || savedByPhoenix
					|| savedByRuler || savedByVampire || savedByExtraLife);

			if (normalVampireFireDeath) {
				if (!failedRulerRoll) {
					sendPlayerMessage(player, "Your body burst into flames... You have died.");
				}
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.dead = true;
					capability.markSyncDirty();
				});
			} else if (canSurvive) {
				// Cancelling the death keeps the player alive; the next lines pass 2 to m_21153_,
				// zero the motion and reset two entity fields.
				event.setCanceled(true);
				player.m_21153_(2);
				entity.m_20334_(0, 0, 0);
				entity.f_19864_ = true;
				entity.f_19789_ = 0;
				if (sourceentity != null) {
					TvduModVariables.PlayerVariables sourceVars = sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(new TvduModVariables.PlayerVariables());
					// A killer holding heartrip takes the victim's heart and loses the flag. A
					// vampire victim of value 1 to 3 then goes to the stake purge, and the return
					// skips the knockout roll, particles and extra-life charge.
					if (sourceVars.heartrip) {
						DropHumanoidHeartProcedure.execute(world, x, y, z, entity);
						sourceentity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.heartrip = false;
							capability.markSyncDirty();
						});
						if (playerVars.vampire >= 1 && playerVars.vampire <= 3) {
							StakesPurgingVampireswithoutstakeownerProcedure.execute(world, x, y, z, entity);
							return;
						}
					}
				}
				// A 30% roll marks the player knocked out, otherwise death is shrugged off; the
				// particle type follows the same result.
				boolean knockedOut = Math.random() < 0.3;
				if (knockedOut) {
					sendPlayerMessage(player, "You were knocked out!");
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.knockedout = true;
						capability.markSyncDirty();
					});
				} else {
					sendPlayerMessage(player, "You shrugged off death!");
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(knockedOut ? ParticleTypes.f_123762_ : ParticleTypes.f_123810_, x, y, z, 10, 0.5, 1.9, 0.5, 0.05);
				if (savedByExtraLife) {
					sendPlayerMessage(player, "Not yet, your death protection has saved you this time...");
					{
						// Clamped at zero, so a count of 1 becomes 0 and never goes negative.
						double _setval = Math.max(0, (entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).orElse(new TvduModVariables.PlayerVariables())).extralives - 1);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
							capability.extralives = _setval;
							capability.markSyncDirty();
						});
					}
				}
			} else {
				// The dead flag is set only with no vampire blood in the system and the map's
				// otherside flag on; otherwise only a message is sent and the death proceeds.
				if (playerVars.vampirebloodinsystem == 0 && (TvduModVariables.MapVariables.get(world)).otherside) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
						capability.dead = true;
						capability.markSyncDirty();
					});
					if (!failedRulerRoll) {
						sendPlayerMessage(player, "You are truly dead...");
					}
				} else {
					if (!failedRulerRoll) {
						sendPlayerMessage(player, "You have died...");
					}
				}
			}
		}
	}

	/**
	 * Returns the first reason, in check order, that bars the ruler roll, or null when all checks
	 * pass. A stored ruler counts as absent when it is null, blank, or 'null' or 'none' in any
	 * case. Such values are rewritten to the empty string, so this method can write the map
	 * variables even when the player is not burning.
	 */
	private static String getRulerBlockedReason(LevelAccessor world, TvduModVariables.PlayerVariables playerVars) {
		if (playerVars.psychic != 1) {
			return "Ruler of Hell roll blocked: your psychic variable must be 1. Current value: " + formatNumber(playerVars.psychic) + ".";
		}
		if (playerVars.psychiclevel < 5) {
			return "Ruler of Hell roll blocked: Psychic Level 5 is required. Current level: " + formatNumber(playerVars.psychiclevel) + ".";
		}
		if (playerVars.energycurrent < 15000) {
			return "Ruler of Hell roll blocked: 15,000 Psychic Power is required. Current power: " + formatNumber(playerVars.energycurrent) + ".";
		}
		if (playerVars.dead) {
			return "Ruler of Hell roll blocked: your dead variable is already true.";
		}
		if (playerVars.pwprisoner) {
			return "Ruler of Hell roll blocked: prison-world prisoners cannot claim Hell.";
		}
		if (playerVars.rulerofhell) {
			return "Ruler of Hell roll blocked: you are already marked as the Ruler of Hell.";
		}

		TvduModVariables.MapVariables mapVariables = TvduModVariables.MapVariables.get(world);
		String currentRuler = mapVariables.currentruler;
		if (currentRuler != null && !currentRuler.isBlank() && !currentRuler.equalsIgnoreCase("null") && !currentRuler.equalsIgnoreCase("none")) {
			return "Ruler of Hell roll blocked: Hell already has a ruler. Stored UUID: " + currentRuler;
		}

		if (currentRuler == null || !currentRuler.isEmpty()) {
			mapVariables.currentruler = "";
			mapVariables.markSyncDirty();
		}
		return null;
	}

	private static boolean tryBecomeRulerOfHell(LivingDeathEvent event, LevelAccessor world, double x, double y, double z,
			Entity entity, LivingEntity living, Player player, TvduModVariables.PlayerVariables playerVars) {
		if (!(entity instanceof ServerPlayer serverPlayer)) {
			return false;
		}

		// The dimension is looked up by the id tvdu:hell on the player's server; a null result
		// makes the claim fail.
		ResourceKey<Level> hellDimension = ResourceKey.m_135785_(Registries.f_256858_,
				new ResourceLocation("tvdu:hell"));
		ServerLevel hellLevel = serverPlayer.f_8924_.m_129880_(hellDimension);
		if (hellLevel == null) {
			sendPlayerMessage(player, "Your claim could not be completed because the Hell dimension was not found. You have died.");
			return false;
		}

		double rulerChance = getRulerChance(playerVars.energycurrent);
		double rulerRoll = Math.random();
		// Succeeds only when the roll is below the chance: at 22000 energy the chance is 0.40,
		// shown as 40%, so a roll of 0.55 fails.
		if (rulerRoll >= rulerChance) {
			int chancePercent = (int) Math.round(rulerChance * 100);
			sendPlayerMessage(player, "The flames rejected your claim to Hell. Your Psychic Power was "
					+ formatNumber(playerVars.energycurrent) + ", giving you a " + chancePercent + "% chance. You have died.");
			return false;
		}

		event.setCanceled(true);
		// The revived ruler gets half of the value from m_21233_, but never less than 2.
		living.m_21153_(Math.max(2, living.m_21233_() * 0.5F));
		entity.m_20095_();
		entity.m_20334_(0, 0, 0);
		entity.f_19864_ = true;
		entity.f_19789_ = 0;

		entity.getCapability(TvduModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
			capability.rulerofhell = true;
			capability.dead = false;
			capability.knockedout = false;
			capability.markSyncDirty();
		});

		TvduModVariables.MapVariables mapVariables = TvduModVariables.MapVariables.get(world);
		// This string is what getRulerBlockedReason later reports as the stored UUID, and it bars
		// any further claim.
		mapVariables.currentruler = entity.m_20149_();
		mapVariables.markSyncDirty();

		if (world instanceof ServerLevel currentLevel) {
			currentLevel.m_8767_(ParticleTypes.f_123745_, x, y + 1, z, 50, 0.7, 1.1, 0.7, 0.09);
			currentLevel.m_8767_(ParticleTypes.f_123755_, x, y + 1, z, 25, 0.6, 1, 0.6, 0.04);
		}

		// Teleports into Hell at the same coordinates and rotation only when not already there;
		// the particles after it appear at the player's position in Hell.
		if (!serverPlayer.m_9236_().m_46472_().equals(hellDimension)) {
			serverPlayer.m_8999_(hellLevel, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
					serverPlayer.m_146908_(), serverPlayer.m_146909_());
		}

		hellLevel.m_8767_(ParticleTypes.f_123745_, serverPlayer.m_20185_(), serverPlayer.m_20186_() + 1, serverPlayer.m_20189_(),
				70, 0.8, 1.3, 0.8, 0.11);
		hellLevel.m_8767_(ParticleTypes.f_123746_, serverPlayer.m_20185_(), serverPlayer.m_20186_() + 1,
				serverPlayer.m_20189_(), 35, 0.7, 1.1, 0.7, 0.08);

		sendPlayerMessage(player, "The flames have crowned you as the Ruler of Hell!");
		return true;
	}

	/**
	 * Tiers by energy in steps of 5000, from 0.30 below 20000 up to 0.70 at 35000 or more;
	 * candidates reaching here have at least 15000, so the lowest tier covers 15000 to 19999.
	 */
	private static double getRulerChance(double energycurrent) {
		if (energycurrent < 20000) {
			return 0.30;
		}
		if (energycurrent < 25000) {
			return 0.40;
		}
		if (energycurrent < 30000) {
			return 0.50;
		}
		if (energycurrent < 35000) {
			return 0.60;
		}
		return 0.70;
	}

	/**
	 * Server players receive the text twice, through m_213846_ and through m_5661_ with true; any
	 * other player gets one m_5661_ call with false.
	 */
	private static void sendPlayerMessage(Player player, String text) {
		Component message = Component.m_237113_(text);
		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.m_213846_(message);
			serverPlayer.m_5661_(message, true);
		} else {
			player.m_5661_(message, false);
		}
	}

	/**
	 * Whole values print without a decimal part, so 15000.0 becomes 15000 while 12.5 stays 12.5.
	 */
	private static String formatNumber(double number) {
		if (number == Math.rint(number)) {
			return Long.toString((long) number);
		}
		return Double.toString(number);
	}
}
