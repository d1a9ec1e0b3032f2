/*
 * Sets up a player's supernatural traits when they log in. The first time, guarded by the
 * capability's started flag, it rolls an age and one main path: witch, werewolf or psychic. It
 * also rolls rare extras: psychic bonus, siren, muse and phoenix. It then hands off to the
 * bloodline roll. On every login it then adjusts magic and energy pools from the stored flags. It
 * gives players with no main trait a negative marker, and finishes with
 * StartPlayerInformationProcedure. All state is in the shared player-variable capability, and each
 * write is followed by markSyncDirty.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class NatureIsCreatingAPlayerProcedure {
	/**
	 * Subscribed through the Forge event bus. It forwards a login to execute only when the check
	 * on the player's level is false.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (!event.getEntity().m_9236_().m_5776_())
			execute(event.getEntity());
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player) {
			_player.m_6915_();
		}
		// The started flag makes every roll in this block a one-time event per player. The code
		// below this block runs on every call.
		if (!entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).started) {
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.started = true;
				// The age roll is stored together with started, so a later login keeps the same
				// age.
				capability.age = Mth.m_216271_(RandomSource.m_216327_(), 15, 20);
				capability.markSyncDirty();
			});
			// The main witch path: about 70% of new players go this way.
			if (Math.random() < 0.7) {
				NatureGivesWitchesMagicProcedure.execute(entity);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = 1;
					capability.markSyncDirty();
				});
				if (entity instanceof ServerPlayer _serverPlayer) {
					Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:witch_adv"));
					AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_serverPlayer.m_8960_().m_135988_(_adv, criteria);
					}
				}
				// Each else-if draws a new Math.random(), so the chances multiply. For witch = 2
				// the chance is 0.7 × 0.9 × 0.05 × 0.05 ≈ 0.16% of new players.
				if (Math.random() < 0.1) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witch = 3;
						capability.markSyncDirty();
					});
				} else if (Math.random() < 0.05) {
					if (Math.random() < 0.05) {
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witch = 2;
							capability.markSyncDirty();
						});
						if (entity instanceof ServerPlayer _serverPlayer) {
							Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:loop_hole_advancement"));
							AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_serverPlayer.m_8960_().m_135988_(_adv, criteria);
							}
						}
						// Within that rare case, 90% also become a werewolf with a fur colour roll
						// of 1 to 9 and a venom type roll of 1 to 7. That is about 0.14% of new
						// players.
						if (Math.random() < 0.9) {
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								capability.werewolf = 1;
								capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 9);
								capability.venomtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
								capability.markSyncDirty();
							});
							if (entity instanceof ServerPlayer _serverPlayer) {
								Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:werewolf_adv"));
								AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
								if (!_ap.m_8193_()) {
									for (String criteria : _ap.m_8219_())
										_serverPlayer.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
					} else {
						// Re-sets witch to 1, which the entry of this branch already stored, so
						// the value is unchanged.
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witch = 1;
							capability.markSyncDirty();
						});
					}
				} else {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.witch = 1;
						capability.markSyncDirty();
					});
				}
			} else {
				// Reached by the remaining 30%. A werewolf comes out at 0.3 × 0.2 = 6% of new
				// players.
				if (Math.random() < 0.2) {
					if (entity instanceof ServerPlayer _serverPlayer) {
						Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:werewolf_adv"));
						AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							for (String criteria : _ap.m_8219_())
								_serverPlayer.m_8960_().m_135988_(_adv, criteria);
						}
					}
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.werewolf = 1;
						capability.furcolour = Mth.m_216271_(RandomSource.m_216327_(), 1, 9);
						capability.venomtype = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
						capability.markSyncDirty();
					});
				} else {
					// A second witch chance: 0.3 × 0.8 × 0.7 ≈ 16.8% of new players. A third,
					// below, adds 0.3 × 0.8 × 0.3 × 0.6 ≈ 4.3%.
					if (Math.random() < 0.7) {
						NatureGivesWitchesMagicProcedure.execute(entity);
						entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
							capability.witch = 1;
							capability.markSyncDirty();
						});
						if (entity instanceof ServerPlayer _serverPlayer) {
							Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:witch_adv"));
							AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
							if (!_ap.m_8193_()) {
								for (String criteria : _ap.m_8219_())
									_serverPlayer.m_8960_().m_135988_(_adv, criteria);
							}
						}
					} else {
						if (Math.random() < 0.6) {
							NatureGivesWitchesMagicProcedure.execute(entity);
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								capability.witch = 1;
								capability.markSyncDirty();
							});
							if (entity instanceof ServerPlayer _serverPlayer) {
								Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:witch_adv"));
								AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
								if (!_ap.m_8193_()) {
									for (String criteria : _ap.m_8219_())
										_serverPlayer.m_8960_().m_135988_(_adv, criteria);
								}
							}
						} else {
							// This path leaves only psychic, at 0.3 × 0.8 × 0.3 × 0.4 ≈ 2.9% of
							// new players.
							entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
								capability.psychic = 1;
								capability.markSyncDirty();
							});
							if (entity instanceof ServerPlayer _serverPlayer) {
								Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:psychic_adv"));
								AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
								if (!_ap.m_8193_()) {
									for (String criteria : _ap.m_8219_())
										_serverPlayer.m_8960_().m_135988_(_adv, criteria);
								}
							}
						}
					}
				}
			}
			// This 1% roll does not depend on the path above, so a witch or werewolf can also be
			// marked psychic here.
			if (Math.random() < 0.01) {
				if (entity instanceof ServerPlayer _serverPlayer) {
					Advancement _adv = _serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("tvdu:psychic_adv"));
					AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
					if (!_ap.m_8193_()) {
						for (String criteria : _ap.m_8219_())
							_serverPlayer.m_8960_().m_135988_(_adv, criteria);
					}
				}
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychic = 1;
					// Assigns energymax rather than adding to it, so any earlier value is replaced
					// by the 0 to 500 roll.
					capability.energymax = Mth.m_216271_(RandomSource.m_216327_(), 0, 500);
					capability.markSyncDirty();
				});
				// The siren roll is nested, so its chance is 0.01 × 0.01 = 0.01% of new players.
				if (Math.random() < 0.01) {
					entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
						capability.siren = true;
						capability.markSyncDirty();
					});
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You are a natural born siren, your power comes from your hunger..."), false);
				}
				// The bloodline is rolled here inside this rare branch. The call after the block
				// rolls it again for every new player, and that later roll decides the stored
				// bloodline value.
				NatureGivesBloodlinesProcedure.execute(entity);
			}
			// Muse and phoenix each have their own separate 1% roll, so a player can get both.
			if (Math.random() < 0.01) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.muse = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You are a muse, a being that inspires..."), false);
			}
			if (Math.random() < 0.01) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.phoenix = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You have the Phoenix gene, fire calls you..."), false);
			}
			NatureGivesBloodlinesProcedure.execute(entity);
		}
		// From here on the code runs on every login. About 10% of logins for a witch add 200 to
		// 500 to magicmax, so it can grow with repeated logins.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1) {
			if (Math.random() < 0.1) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					// The lambda reads magicmax again through the capability and adds to it. A
					// missing capability skips the write, because ifPresent does nothing.
					capability.magicmax = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.orElseGet(TvduModVariables.PlayerVariables::new).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
					capability.markSyncDirty();
				});
			}
		}
		// A psychic check with positive value. The −1 marker set further down fails this and the
		// witch checks, since both test ">= 1".
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic >= 1) {
			if (Math.random() < 0.01) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.potentmagic = true;
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Your magic capacity is extreme..."), false);
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.orElseGet(TvduModVariables.PlayerVariables::new).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 1000, 2000);
					capability.markSyncDirty();
				});
			}
			if (Math.random() < 0.3) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.energymax = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.orElseGet(TvduModVariables.PlayerVariables::new).energymax + Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
					capability.markSyncDirty();
				});
			}
			// The energy pool is refilled to energymax on each login for psychics, after any bonus
			// above.
			entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.energycurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
						.orElseGet(TvduModVariables.PlayerVariables::new).energymax;
				capability.markSyncDirty();
			});
		}
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch >= 1) {
			// The witch = 3 case keeps its current magic; every other witch is refilled to
			// magicmax.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch != 3) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magiccurrent = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.orElseGet(TvduModVariables.PlayerVariables::new).magicmax;
					capability.markSyncDirty();
				});
			}
			// The firstborn bonus is added after the refill. With magicmax 1000 and a roll of 300,
			// magiccurrent ends at 1000 and magicmax at 1300.
			if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).firstborn) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.magicmax = entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
							.orElseGet(TvduModVariables.PlayerVariables::new).magicmax + Mth.m_216271_(RandomSource.m_216327_(), 200, 500);
					capability.markSyncDirty();
				});
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A74Your magic is more potent as a first born child..."), false);
			}
		}
		// Only players with none of the three traits reach here. Setting witch or psychic to −1
		// makes them non-zero, so this split happens at most once per player.
		if (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).witch == 0
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).werewolf == 0
				&& entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new).psychic == 0) {
			if (Math.random() < 0.5) {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.witch = -1;
					capability.markSyncDirty();
				});
			} else {
				entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
					capability.psychic = -1;
					capability.markSyncDirty();
				});
			}
		}
		// Runs last, after all trait and pool values are settled for this login.
		StartPlayerInformationProcedure.execute(entity);
	}
}
