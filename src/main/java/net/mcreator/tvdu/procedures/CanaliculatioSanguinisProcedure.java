/*
 * Casts a ritual spell when a player types its incantation in chat. The chat handler passes the
 * player's level, position and the player to execute, which runs a fixed chain of checks. Those
 * checks cover the player's capability variables, a persistent-data flag, the block at the
 * player's position, and seven ingredients looked up through hasEntityInInventory. The first
 * failing check sends its own red hint and ends the cast. Success removes one of each ingredient,
 * gives one reward item, sends a closing line and spawns two particle bursts.
 */
package net.mcreator.tvdu.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The annotation registers the class's static subscriber methods on the Forge event bus, so onChat
 * sees server chat messages without manual registration.
 */
@Mod.EventBusSubscriber
public class CanaliculatioSanguinisProcedure {
	// Cast by saying the incantation in chat, case and surrounding spaces ignored.
	@SubscribeEvent
	public static void onChat(ServerChatEvent event) {
		// The spell is cast at the player's own coordinates, so the later salt-circle check looks
		// at the block the player is standing in.
		if (event.getRawText().trim().equalsIgnoreCase("Canaliculatio Sanguinis"))
			execute(event.getPlayer().m_9236_(), event.getPlayer().m_20185_(), event.getPlayer().m_20186_(), event.getPlayer().m_20189_(), event.getPlayer());
	}

	/**
	 * Accepts any entity, but inventory checks return false for non-players and every message
	 * needs a Player, so a non-player fails silently at the first ingredient check, if not
	 * earlier.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each threshold re-reads the capability, and an entity without it gets a fresh
		// PlayerVariables whose starting values decide the checks. A nonzero magiclock ends the
		// cast with no message, unlike every later failure.
		if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiclock == 0) {
			// Requirements are checked in order: witchlevel at least 2, then witchleveltraditional
			// at least 5, then magiccurrent at least 5000. For example, witchlevel 2 with
			// traditional level 4 gets only the traditional-level message, whatever the magic.
			if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchlevel >= 2) {
				if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witchleveltraditional >= 5) {
					if ((entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).magiccurrent >= 5000) {
						// The cast sound plays as soon as the magic checks pass, before the blood,
						// circle and ingredient checks, so it is heard even when a later step
						// fails.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("tvdu:spell_casted")), SoundSource.VOICE, 1, 1, false);
							}
						}
						if (entity.getPersistentData().m_128471_("bowlofblood")) {
							// The position is floored to block coordinates, e.g. (10.7, 64.0,
							// -3.2) becomes (10, 64, -4), and the block there must be the salt
							// circle.
							if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == TvduModBlocks.SALT_CIRCLE.get()) {
								// Each ingredient is tested only for presence, one at a time.
								// Because the checks are nested, only the first missing one is
								// named in chat.
								if (hasEntityInInventory(entity, new ItemStack(Items.f_42415_))) {
									if (hasEntityInInventory(entity, new ItemStack(Blocks.f_50070_))) {
										if (hasEntityInInventory(entity, new ItemStack(Items.f_42518_))) {
											if (hasEntityInInventory(entity, new ItemStack(Items.f_42784_))) {
												if (hasEntityInInventory(entity, new ItemStack(Blocks.f_152482_))) {
													if (hasEntityInInventory(entity, new ItemStack(TvduModItems.PLAYER_HEART.get()))) {
														if (hasEntityInInventory(entity, new ItemStack(Items.f_42747_))) {
															// Removal starts only after all seven presence
															// checks pass, so a failed cast consumes nothing.
															// Each block takes out at most one item whose item
															// matches by identity, whatever its count or data.
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = new ItemStack(Items.f_42415_);
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
															}
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = new ItemStack(Blocks.f_50070_);
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
															}
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = new ItemStack(Items.f_42518_);
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
															}
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = new ItemStack(Items.f_42784_);
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
															}
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = new ItemStack(Blocks.f_152482_);
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
															}
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = new ItemStack(TvduModItems.PLAYER_HEART.get());
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
															}
															if (entity instanceof Player _player) {
																ItemStack _stktoremove = new ItemStack(Items.f_42747_);
																_player.m_150109_().m_36022_(p -> _stktoremove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
															}
															// The reward stack has count 1, and
															// ItemHandlerHelper.giveItemToPlayer drops it in the
															// world when the inventory cannot hold it.
															if (entity instanceof Player _player) {
																ItemStack _setstack = new ItemStack(TvduModItems.ANFANGS.get()).m_41777_();
																_setstack.m_41764_(1);
																ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
															}
															if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																_player.m_5661_(Component.m_237113_("\u00A74von asche zu knochen, von knochen zu fleisch, von fleisch zu leben....."), false);
															// Each burst sends 100 particles spread 1 block
															// horizontally and 0.2 vertically around the cast
															// position, and only a ServerLevel sends them.
															if (world instanceof ServerLevel _level)
																_level.m_8767_(ParticleTypes.f_276452_, x, y, z, 100, 1, 0.2, 1, 1);
															if (world instanceof ServerLevel _level)
																_level.m_8767_(ParticleTypes.f_123745_, x, y, z, 100, 1, 0.2, 1, 1);
														} else {
															// The else branches pair with the checks above from
															// the innermost outward. This hint therefore belongs
															// to the last ingredient check, and the final one to
															// the witchlevel check.
															if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
																_player.m_5661_(Component.m_237113_("\u00A74A totem to replicate the undying....."), false);
														}
													} else {
														if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
															_player.m_5661_(Component.m_237113_("\u00A74A heart to bring forth life....."), false);
													}
												} else {
													if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
														_player.m_5661_(Component.m_237113_("\u00A74A candle to solidify the spell....."), false);
												}
											} else {
												if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
													_player.m_5661_(Component.m_237113_("\u00A74Honey to sweaten the sorrows....."), false);
											}
										} else {
											if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
												_player.m_5661_(Component.m_237113_("\u00A74Slime to bind the spell together....."), false);
										}
									} else {
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("\u00A74A wither rose to symbolize death....."), false);
									}
								} else {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_("\u00A74You need a diamond to help you focus....."), false);
								}
							} else {
								if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
									_player.m_5661_(Component.m_237113_("\u00A74You need a salt circle....."), false);
							}
						} else {
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00A74At least one bowl of blood is needed....."), false);
						}
					} else {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("\u00A74You need 5k magic to perform this spell....."), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("\u00A74Your traditional level is simply too low......"), false);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("\u00A74This spell is too complex for you......"), false);
			}
		}
	}

	/**
	 * Returns true when any non-empty stack in the player's three inventory stack lists matches
	 * the probe under ItemStack's static comparison. Non-player entities always get false.
	 */
	private static boolean hasEntityInInventory(Entity entity, ItemStack itemstack) {
		if (entity instanceof Player player) {
			Inventory inventory = player.m_150109_();
			List<NonNullList<ItemStack>> compartments = ImmutableList.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_);
			for (List<ItemStack> list : compartments) {
				for (ItemStack stack : list) {
					if (!stack.m_41619_() && ItemStack.m_41656_(stack, itemstack))
						return true;
				}
			}
		}
		return false;
	}
}
