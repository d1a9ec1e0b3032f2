/*
 * Casts a healing spell on every online player who shares the caster's scoreboard team, triggered
 * when the caster types the incantation in chat. execute walks a chain of nested gates and stops
 * at the first one that fails, telling a player caster why: cooldown, coven, witch status, witch
 * level, magic, magic lock, salt circle and candle effect. Once all gates pass, it plays a sound
 * and spawns particles, then heals each teammate. The first healed target costs the caster 200
 * magic. Each healed target sets a 600 cooldown, kept in the caster's persistent data under the
 * incantation text.
 */
package net.mcreator.tvdu.procedures;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation registers the static onChat handler with the Forge event bus, so it sees every
 * server chat message.
 */
@Mod.EventBusSubscriber
public class HealingCovenSpellProcedure {
	// Cast by saying the incantation in chat, case and surrounding spaces ignored.
	@SubscribeEvent
	public static void onChat(ServerChatEvent event) {
		// The event is not cancelled, so the incantation still shows in chat as well as casting
		// the spell.
		if (event.getRawText().trim().equalsIgnoreCase("Salus sodalitati meae"))
			execute(event.getPlayer().m_9236_(), event.getPlayer().m_20185_(), event.getPlayer().m_20186_(), event.getPlayer().m_20189_(), event.getPlayer());
	}

	/**
	 * The caster's own position and level are passed in, so the sound and the first particle burst
	 * are centred on the caster.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The incantation text also serves as the persistent-data key for the cooldown, so the
		// check at the top and the write inside the loop must use the same string.
		String spell = "Salus sodalitati meae";
		String coven = "";
		// A missing key reads as 0, so a caster who has never cast the spell passes this gate.
		if ((entity.getPersistentData().m_128459_(spell)) == 0) {
			// The team is looked up by name for players and by m_20149_() for other living
			// entities; anything without a team, or that is not living, yields "".
			coven = (entity instanceof LivingEntity _teamEnt
					&& _teamEnt.m_9236_().m_6188_().m_83500_(_teamEnt instanceof Player _pl ? _pl.m_36316_().getName() : _teamEnt.m_20149_()) != null
							? _teamEnt.m_9236_().m_6188_().m_83500_(_teamEnt instanceof Player _pl1 ? _pl1.m_36316_().getName() : _teamEnt.m_20149_()).m_5758_()
							: "");
			if (!(coven).isEmpty()) {
				// When the capability is absent, each read falls back to a freshly built
				// PlayerVariables, so such an entity is judged by that object's field values.
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch >= 1) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 2) {
						if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 200) {
							if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
								if (entity.getPersistentData().m_128471_("saltcircle")) {
									if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(TvduModMobEffects.CANDLE.get()))) {
										// On the server the sound is broadcast with no excluded
										// player; on a client it is played only locally.
										if (world instanceof Level _level) {
											if (!_level.m_5776_()) {
												_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
														ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1, 1);
											} else {
												_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.NEUTRAL, 1,
														1, false);
											}
										}
										if (world instanceof ServerLevel _level)
											_level.m_8767_(ParticleTypes.f_123815_, x, y, z, 10, 0.3, 1.8, 0.3, 0);
										// every online player on the caster's team, the caster included, is a target
										for (Entity entityiterator : new ArrayList<>(world.m_6907_())) {
											// Both sides use the same lookup, and untagged
											// entities yield "". Because the caster's coven was
											// checked to be non-empty, players with no team never
											// match.
											if ((new Object() {
												public String getTeamName(Entity _ent) {
													if (_ent instanceof LivingEntity _teamEnt
															&& _teamEnt.m_9236_().m_6188_().m_83500_(_teamEnt instanceof Player _pl ? _pl.m_36316_().getName() : _teamEnt.m_20149_()) != null)
														return _teamEnt.m_9236_().m_6188_().m_83500_(_teamEnt instanceof Player _pl1 ? _pl1.m_36316_().getName() : _teamEnt.m_20149_()).m_5758_();
													return "";
												}
											}.getTeamName(entityiterator)).equals((new Object() {
												public String getTeamName(Entity _ent) {
													if (_ent instanceof LivingEntity _teamEnt
															&& _teamEnt.m_9236_().m_6188_().m_83500_(_teamEnt instanceof Player _pl ? _pl.m_36316_().getName() : _teamEnt.m_20149_()) != null)
														return _teamEnt.m_9236_().m_6188_().m_83500_(_teamEnt instanceof Player _pl1 ? _pl1.m_36316_().getName() : _teamEnt.m_20149_()).m_5758_();
													return "";
												}
											}.getTeamName(entity)))) {
												// A teammate under the totem effect is skipped and
												// is not charged for. If every teammate has it, no
												// magic is spent and the cooldown stays 0, so the
												// spell can be cast again at once.
												if ((entityiterator instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(TvduModMobEffects.TOTEM_OF_UNMAGIC_EFFECT.get()))) {
													if (entity instanceof Player _player) {
														if (!_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_(("You cannot seem to find, " + entityiterator.m_5446_().getString())), false);
													}
												} else {
													// Charged once, on the first healed target, while the
													// cooldown is still unset, matching the single 200 check.
													if (entity.getPersistentData().m_128459_(spell) == 0)
														entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
															// The gate above ensured at least 200 before the
															// loop, so for example 250 becomes 50.
															capability.magiccurrent = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES)
																	.orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent
																	- 200;
															capability.markSyncDirty();
														});
													// This is written again for each healed target, but
													// it is always 600, which the cooldown message
													// divides by 20 and shows as 30 seconds.
													entity.getPersistentData().m_128347_(spell, 600);
													if (world instanceof ServerLevel _level)
														_level.m_8767_(ParticleTypes.f_123815_, entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(), 10, 0.3, 1.8, 0.3,
																0);
													// The amplifier is the caster's witchlevel truncated
													// to int; witch level 2 gives amplifier 2, lasting
													// 60 ticks, with both boolean flags off.
													if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
														_entity.m_7292_(new MobEffectInstance(MobEffects.f_19601_, 60,
																(int) (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel, false, false));
												}
											}
										}
									} else {
										if (entity instanceof Player _player) {
											if (!_player.m_9236_().m_5776_())
												_player.m_5661_(Component.m_237113_("You need a candle light..."), false);
										}
									}
								} else {
									if (entity instanceof Player _player) {
										if (!_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("You need to stand in a salt circle..."), false);
									}
								}
							} else {
								if (entity instanceof Player _player) {
									if (!_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_("You do not have access to magic currently..."), false);
								}
							}
						} else {
							if (entity instanceof Player _player) {
								if (!_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_("You need around 200 or more magic to perform this spell..."), false);
							}
						}
					} else {
						if (entity instanceof Player _player) {
							if (!_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("You need to be witch level 2 or greater..."), false);
						}
					}
				} else {
					if (entity instanceof Player _player) {
						if (!_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("You do not possess the ability to perform magic..."), false);
					}
				}
			} else {
				if (entity instanceof Player _player) {
					if (!_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You are not in a coven..."), false);
				}
			}
		} else {
			if (entity instanceof Player _player) {
				if (!_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("This spell is on cooldown for " + new DecimalFormat("##").format((entity.getPersistentData().m_128459_(spell)) / 20) + " seconds...")), false);
			}
		}
	}
}
