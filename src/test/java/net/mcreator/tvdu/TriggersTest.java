/*
 * Tests the player-facing triggers: first-login rolls, key mappings for siren and supporter
 * abilities, chat-spoken rituals and spells, and the muse vision. Key presses go through press on
 * the mod's KeyMapping objects and spells through the player's chat handler. Results are read back
 * from variables, persistent data, food, inventory counts, owned projectiles, chat and action-bar
 * lists, and sent packets. Several tests repeat a trigger to check refusals, showing that a
 * refused trigger spends nothing.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.mcreator.tvdu.entity.PosSwapperEntity;
import net.mcreator.tvdu.entity.SirenTamingEntity;
import net.mcreator.tvdu.entity.SirenUnTamingEntity;
import net.mcreator.tvdu.entity.SirenheadacheEntity;
import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.init.TvduModKeyMappings;
import net.mcreator.tvdu.init.TvduModMobEffects;
import net.mcreator.tvdu.procedures.WerewolfToBeastProcedure;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.network.protocol.game.ClientboundSetChunkCacheCenterPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.PlayerTeam;

class TriggersTest extends GameTest {
	/**
	 * Setting the mapping down and then up counts as one press.
	 */
	private static void press(KeyMapping key) {
		key.m_7249_(true);
		key.m_7249_(false);
	}

	private static long count(ServerPlayer p, Class<?> type) {
		// Counts only projectiles owned by p. The cast comes after the isInstance test, so type
		// must be a Projectile subclass.
		return p.m_9236_().getEntities().stream().filter(e -> type.isInstance(e) && ((Projectile) e).m_19749_() == p).count();
	}

	private static int items(Player p, ItemLike like) {
		// Sums stack sizes over f_35974_ of the inventory and skips empty stacks, so an ingredient
		// split across stacks still counts in full.
		return p.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_() && s.m_41720_() == like.m_5456_()).mapToInt(ItemStack::m_41613_).sum();
	}

	@Test
	void firstLoginRollsTraitsOnce() {
		// Logs in directly instead of through plainPlayer, so the first-login rolls and the start
		// message stay in place.
		ServerPlayer p = server.m_6846_().login("A");
		var v = vars(p);
		assertTrue(v.started);
		// Age must be a whole number from 15 to 20, and bloodline a whole number from 1 to 12.
		assertTrue(v.age >= 15 && v.age <= 20 && v.age == Math.floor(v.age), "age " + v.age);
		assertTrue(v.bloodline >= 1 && v.bloodline <= 12 && v.bloodline == Math.floor(v.bloodline), "bloodline " + v.bloodline);
		// nobody is left with no trait at all: the trait-less are marked -1
		assertTrue(v.witch != 0 || v.werewolf != 0 || v.psychic != 0);
		String info = p.chatMessages.stream().filter(m -> m.startsWith("You start at age ")).findFirst().orElse(null);
		assertNotNull(info, p.chatMessages.toString());
		// The summary must open with the same truncated age and bloodline. Each kind appears
		// exactly when its value is 1 or more, and since no kind name contains another, contains
		// gives a clear answer.
		assertTrue(info.startsWith("You start at age " + (int) v.age + ", bloodline " + (int) v.bloodline + ", as: "), info);
		assertEquals(v.witch >= 1, info.contains("witch"), info);
		assertEquals(v.werewolf >= 1, info.contains("werewolf"), info);
		assertEquals(v.psychic >= 1, info.contains("psychic"), info);
		double age = v.age, bloodline = v.bloodline;
		// Logging out and back in must keep age and bloodline, so the rolls happen only once.
		server.m_6846_().m_11286_(p);
		ServerPlayer again = server.m_6846_().login("A");
		assertEquals(age, vars(again).age);
		assertEquals(bloodline, vars(again).bloodline);
	}

	@Test
	void sirenHeadacheKey() {
		ServerPlayer p = plainPlayer("A");
		vars(p).siren = true;
		vars(p).psychiclevel = 1;
		p.m_36324_().m_38705_(10);
		// With siren, psychiclevel 1 and food 10, one press fires one SirenheadacheEntity and
		// costs one food, taking it from 10 to 9.
		press(TvduModKeyMappings.KEYBIND_SIREN_HEADACHE);
		assertEquals(1, count(p, SirenheadacheEntity.class));
		assertEquals(9, p.m_36324_().m_38702_());
		// too low a psychic level: told so, no food spent, nothing fired
		vars(p).psychiclevel = 0;
		press(TvduModKeyMappings.KEYBIND_SIREN_HEADACHE);
		assertTrue(p.chatMessages.stream().anyMatch(m -> m.contains("Psychic level 1 required...")), p.chatMessages.toString());
		assertEquals(9, p.m_36324_().m_38702_());
		assertEquals(1, count(p, SirenheadacheEntity.class));
		// a starving siren fails the gate silently
		vars(p).psychiclevel = 1;
		p.m_36324_().m_38705_(0);
		p.chatMessages.clear();
		press(TvduModKeyMappings.KEYBIND_SIREN_HEADACHE);
		// With food at 0, nothing is fired, food does not go below 0, and no message appears.
		assertEquals(1, count(p, SirenheadacheEntity.class));
		assertEquals(0, p.m_36324_().m_38702_());
		assertTrue(p.chatMessages.isEmpty());
	}

	@Test
	void sirenTamingKey() {
		ServerPlayer p = plainPlayer("A");
		vars(p).siren = true;
		vars(p).psychiclevel = 2;
		p.m_36324_().m_38705_(10);
		// Without sneaking, the taming song fires, the action bar hints at sneaking, and food
		// drops from 10 to 9.
		press(TvduModKeyMappings.KEYBIND_SIREN_TAMING_SONG);
		assertEquals(1, count(p, SirenTamingEntity.class));
		assertEquals(0, count(p, SirenUnTamingEntity.class));
		assertTrue(p.actionBarMessages.stream().anyMatch(m -> m.contains("Sneak To Untame...")), p.actionBarMessages.toString());
		assertEquals(9, p.m_36324_().m_38702_());
		p.actionBarMessages.clear();
		p.m_20260_(true);
		// Sneaking fires the untaming song instead, with no hint, and food drops from 9 to 8. The
		// counts are totals, so the earlier taming entity is still counted.
		press(TvduModKeyMappings.KEYBIND_SIREN_TAMING_SONG);
		assertEquals(1, count(p, SirenUnTamingEntity.class));
		assertEquals(1, count(p, SirenTamingEntity.class));
		assertTrue(p.actionBarMessages.isEmpty());
		assertEquals(8, p.m_36324_().m_38702_());
	}

	@Test
	void levitationKey() {
		ServerPlayer p = plainPlayer("A");
		var v = vars(p);
		v.supportercloudwalking = true;
		v.witchlevel = 3;
		v.magiccurrent = 600;
		p.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100));
		press(TvduModKeyMappings.SUPPORTER_LEVIATION);
		// Going from 600 to 350 means 250 is spent, even though the check requires 500. Success
		// also sets magicflight and removes f_19591_.
		assertEquals(350, v.magiccurrent);
		assertTrue(v.magicflight);
		assertFalse(p.m_21023_(MobEffects.f_19591_));
		// 400 is under the 500 needed
		v.magiccurrent = 400;
		v.magicflight = false;
		press(TvduModKeyMappings.SUPPORTER_LEVIATION);
		// On refusal, magic and magicflight stay unchanged and only the message is sent.
		assertTrue(p.chatMessages.contains("You don't possess enough magic for lift off..."), p.chatMessages.toString());
		assertEquals(400, v.magiccurrent);
		assertFalse(v.magicflight);
	}

	@Test
	void positionSwapperKey() {
		ServerPlayer p = plainPlayer("A");
		var v = vars(p);
		v.supporterpostionswapper = true;
		v.witch = 1;
		v.witchlevel = 3;
		v.magiccurrent = 300;
		press(TvduModKeyMappings.SUPPORTER_POSITION_SWAPPER);
		// A cast costs 250, taking magic from 300 to 50. It fires one PosSwapperEntity and stores
		// 50 as the posswapper cooldown.
		assertEquals(50, v.magiccurrent);
		assertEquals(1, count(p, PosSwapperEntity.class));
		assertEquals(50, p.getPersistentData().m_128459_("posswapper"));
		// Magic is refilled to 300 so the second refusal can only come from the cooldown; nothing
		// is spent or fired.
		v.magiccurrent = 300;
		press(TvduModKeyMappings.SUPPORTER_POSITION_SWAPPER);
		assertTrue(p.chatMessages.contains("This spell is on cooldown for 2 seconds..."), p.chatMessages.toString());
		assertEquals(300, v.magiccurrent);
		assertEquals(1, count(p, PosSwapperEntity.class));
	}

	@Test
	void canaliculatioSanguinisRitual() {
		ServerPlayer p = plainPlayer("A");
		var v = vars(p);
		v.witchlevel = 2;
		v.witchleveltraditional = 5;
		v.magiccurrent = 5000;
		p.getPersistentData().m_128379_("bowlofblood", true);
		// The salt circle is placed at the player's own block, alongside the bowlofblood flag, the
		// witch levels and the 5000 magic that the ritual checks.
		p.m_9236_().m_7731_(BlockPos.m_274561_(p.m_20185_(), p.m_20186_(), p.m_20189_()), TvduModBlocks.SALT_CIRCLE.get().m_49966_(), 3);
		ItemLike honey = Items.f_42784_;
		ItemLike[] others = {Items.f_42415_, Blocks.f_50070_, Items.f_42518_, Blocks.f_152482_, TvduModItems.PLAYER_HEART.get(), Items.f_42747_};
		for (ItemLike i : others)
			p.m_150109_().m_36054_(new ItemStack(i));
		// without the honey bottle: told what is missing, nothing used up
		p.f_8906_.chat("canaliculatio sanguinis ");
		// Missing only the honey, the ritual names it and consumes nothing, and no ANFANGS
		// appears.
		assertTrue(p.chatMessages.stream().anyMatch(m -> m.contains("Honey to sweaten the sorrows.....")), p.chatMessages.toString());
		for (ItemLike i : others)
			assertEquals(1, items(p, i), i.toString());
		assertEquals(0, items(p, TvduModItems.ANFANGS.get()));
		p.m_150109_().m_36054_(new ItemStack(honey));
		// With every ingredient present, all seven are used up and one ANFANGS is given.
		p.f_8906_.chat("canaliculatio sanguinis ");
		for (ItemLike i : others)
			assertEquals(0, items(p, i), i.toString());
		assertEquals(0, items(p, honey));
		assertEquals(1, items(p, TvduModItems.ANFANGS.get()));
	}

	@Test
	void healingCoven() {
		ServerPlayer a = plainPlayer("A"), b = plainPlayer("B"), c = plainPlayer("C");
		// A and B join team coven, while C stays outside it.
		PlayerTeam team = server.m_129896_().m_83436_("coven");
		server.m_129896_().m_6546_("A", team);
		server.m_129896_().m_6546_("B", team);
		var v = vars(a);
		v.witch = 1;
		v.witchlevel = 2;
		v.magiccurrent = 1000;
		a.getPersistentData().m_128379_("saltcircle", true);
		a.m_7292_(new MobEffectInstance(TvduModMobEffects.CANDLE.get(), 100));
		// The caster has witch 1, witchlevel 2, 1000 magic, the saltcircle flag and the CANDLE
		// effect. The spell must reach every coven member but not C.
		a.f_8906_.chat("Salus sodalitati meae");
		assertTrue(a.m_21023_(MobEffects.f_19601_));
		assertTrue(b.m_21023_(MobEffects.f_19601_));
		assertFalse(c.m_21023_(MobEffects.f_19601_));
		// The cast costs 200 and stores 600 as the cooldown, which matches the 30 seconds message
		// at 20 ticks per second.
		assertEquals(800, v.magiccurrent);
		assertEquals(600, a.getPersistentData().m_128459_("Salus sodalitati meae"));
		a.f_8906_.chat("Salus sodalitati meae");
		// The repeated cast is refused and costs nothing.
		assertTrue(a.chatMessages.contains("This spell is on cooldown for 30 seconds..."), a.chatMessages.toString());
		assertEquals(800, v.magiccurrent);
		c.f_8906_.chat("Salus sodalitati meae");
		// C, who is on no team, is told so.
		assertTrue(c.chatMessages.contains("You are not in a coven..."), c.chatMessages.toString());
	}

	@Test
	void museVisionFromWerewolfToBeast() {
		ServerPlayer muse = plainPlayer("M");
		vars(muse).muse = true;
		ServerPlayer wolf = plainPlayer("W");
		vars(wolf).werewolf = 2;
		vars(wolf).witch = 2;
		// The beast change of a witch 2 wolf sends the vision. One tick later the muse's m_20068_
		// is true, activevision is set, and chunk packets for the vision point have been sent.
		WerewolfToBeastProcedure.execute(wolf.m_9236_(), wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(), wolf);
		tick(1);
		var v = vars(muse);
		assertTrue(muse.m_20068_());
		assertTrue(v.activevision);
		assertTrue(muse.f_8906_.sentPackets.stream().anyMatch(pk -> pk instanceof ClientboundSetChunkCacheCenterPacket));
		assertTrue(muse.f_8906_.sentPackets.stream().anyMatch(pk -> pk instanceof ClientboundLevelChunkWithLightPacket));
		Minecraft mc = Minecraft.m_91087_();
		Entity camera = mc.m_91288_();
		assertNotSame(mc.f_91074_, camera);
		double d = Math.hypot(camera.m_20185_() - v.visionx, camera.m_20189_() - v.visionz);
		// The client camera is a separate entity 3 to 5 blocks horizontally from the vision point,
		// allowing 1e-6 for rounding, and above visiony.
		assertTrue(d >= 3 - 1e-6 && d <= 5 + 1e-6, "distance " + d);
		assertTrue(camera.m_20186_() > v.visiony);
		// it lasts 100 server ticks, counting the one it started in
		tick(98);
		assertTrue(v.activevision);
		int sent = muse.f_8906_.sentPackets.size();
		tick(1);
		assertFalse(muse.m_20068_());
		assertFalse(v.activevision);
		// the whole view around the body is resent, not just the 3x3 the vision used
		assertEquals(21 * 21, muse.f_8906_.sentPackets.subList(sent, muse.f_8906_.sentPackets.size()).stream()
				.filter(pk -> pk instanceof ClientboundLevelChunkWithLightPacket).count());
		assertSame(mc.f_91074_, mc.m_91288_());
		// a muse who logs out mid-vision is recovered on the next login
		WerewolfToBeastProcedure.execute(wolf.m_9236_(), wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(), wolf);
		tick(1);
		assertTrue(vars(muse).activevision);
		// After a logout mid-vision and a new login, the new player must have m_20068_ false and
		// activevision cleared.
		server.m_6846_().m_11286_(muse);
		ServerPlayer back = server.m_6846_().login("M");
		assertFalse(back.m_20068_());
		assertFalse(vars(back).activevision);
		// a server that stops mid-vision (no logout) leaves the saved muse floating until the next login recovers it
		WerewolfToBeastProcedure.execute(wolf.m_9236_(), wolf.m_20185_(), wolf.m_20186_(), wolf.m_20189_(), wolf);
		tick(1);
		assertTrue(back.m_20068_());
		// After a stop without logout, the login on the restarted server must also clear both, and
		// a further tick must not bring m_20068_ back.
		server.m_7041_();
		server = new MinecraftServer(worldFolder);
		ServerPlayer restarted = server.m_6846_().login("M");
		assertFalse(restarted.m_20068_());
		assertFalse(vars(restarted).activevision);
		tick(1);
		assertFalse(restarted.m_20068_());
	}
}
