/*
 * Checks persistence and content behaviour on the server that GameTest builds. It covers player
 * variables across logout, death and respawn; map variables shared between dimensions and reloaded
 * after a stop; the hellic bone dagger; the hellfire projectile; the xenon candle; bloodline
 * rolls; glamour; and heart ripping. Each test starts from plainPlayer and sets the variables it
 * needs directly through vars. It then triggers the game path and asserts on variables, chat,
 * effects and drops.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import net.mcreator.tvdu.init.TvduModBlocks;
import net.mcreator.tvdu.init.TvduModEntities;
import net.mcreator.tvdu.init.TvduModItems;
import net.mcreator.tvdu.network.TvduModVariables.MapVariables;
import net.mcreator.tvdu.procedures.BloodlineForbesProcedure;
import net.mcreator.tvdu.procedures.BloodlineParkerProcedure;
import net.mcreator.tvdu.procedures.HellfireProjectileProjectileHitsLivingEntityProcedure;
import net.mcreator.tvdu.procedures.NatureGivesBloodlinesProcedure;
import net.mcreator.tvdu.procedures.TriggerGlamourProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class ContentAndVariablesTest extends GameTest {
	/** The item entities of that item lying in the level. */
	private static ItemEntity[] drops(ServerLevel level, Item item) {
		// Counts every matching item entity in the level, so drops left by earlier steps of the
		// same test are included. Matching compares the stack's item by identity.
		return level.getEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_41720_() == item).toArray(ItemEntity[]::new);
	}

	@Test
	void variablesSurviveLogoutDeathRespawnAndWorldSave() {
		ServerPlayer p = plainPlayer("P");
		vars(p).witch = 2;
		vars(p).bloodline = 9;
		vars(p).muse = true;
		// The player logs out and back in under the same name, which yields a new object, so the
		// values checked next must have come back through saved data.
		server.m_6846_().m_11286_(p);
		ServerPlayer back = server.m_6846_().login("P");
		assertNotSame(p, back);
		assertEquals(2, vars(back).witch);
		assertEquals(9, vars(back).bloodline);
		assertTrue(vars(back).muse);
		// A 100-point generic hit must kill the plain player outright, which is what lets the
		// respawn step run.
		back.m_6469_(damage("generic", null), 100);
		assertTrue(back.m_21224_());
		// Respawning produces yet another player object, and witch, bloodline and muse must carry
		// over to it as well.
		ServerPlayer respawned = server.m_6846_().m_11236_(back, false);
		assertNotSame(back, respawned);
		assertEquals(2, vars(respawned).witch);
		assertEquals(9, vars(respawned).bloodline);
		assertTrue(vars(respawned).muse);

		ServerLevel overworld = server.m_129783_();
		ServerLevel hell = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("tvdu:hell")));
		assertNotNull(hell);
		MapVariables map = MapVariables.get(overworld);
		// The overworld and tvdu:hell give back the same MapVariables instance, so a change made
		// through either level is seen through both.
		assertSame(map, MapVariables.get(hell));
		map.otherside = true;
		map.currentruler = "someone";
		map.markSyncDirty();
		// After m_7041_, a server built on the same worldFolder must load the changed map
		// variables as a separate object with the same values.
		server.m_7041_();
		MapVariables loaded = MapVariables.get(new MinecraftServer(worldFolder).m_129783_());
		assertNotSame(map, loaded);
		assertTrue(loaded.otherside);
		assertEquals("someone", loaded.currentruler);
	}

	@Test
	void sneakingRightClickWithHellicBoneDaggerGivesUpHell() {
		ServerPlayer p = plainPlayer("Ruler");
		ServerLevel level = p.m_284548_();
		vars(p).rulerofhell = true;
		MapVariables.get(level).currentruler = p.m_20149_();
		ItemStack dagger = new ItemStack(TvduModItems.HELLIC_BONE_DAGGER.get());
		p.m_21008_(InteractionHand.MAIN_HAND, dagger);

		// The first use, without sneaking, must leave everything as set: still ruler, id kept, no
		// chat, no f_19602_ effect, and the dagger still held.
		dagger.m_41682_(level, p, InteractionHand.MAIN_HAND);
		assertTrue(vars(p).rulerofhell);
		assertEquals(p.m_20149_(), MapVariables.get(level).currentruler);
		assertTrue(p.chatMessages.isEmpty());
		assertNull(p.m_21124_(MobEffects.f_19602_));
		assertFalse(p.m_21120_(InteractionHand.MAIN_HAND).m_41619_());

		p.m_20260_(true);
		// Used again after m_20260_(true), the dagger must end the rule. rulerofhell turns false,
		// currentruler resets to "", the old id is reported in chat, f_19602_ is applied and the
		// main hand is emptied.
		dagger.m_41682_(level, p, InteractionHand.MAIN_HAND);
		assertFalse(vars(p).rulerofhell);
		assertEquals("", MapVariables.get(level).currentruler);
		assertTrue(p.chatMessages.stream().anyMatch(m -> m.contains("Previous stored value: " + p.m_20149_())), p.chatMessages::toString);
		assertNotNull(p.m_21124_(MobEffects.f_19602_));
		assertTrue(p.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
	}

	@Test
	void hellfireProjectileScarsBurnsAndAfterFiveHitsBindsToHell() {
		ServerPlayer shooter = plainPlayer("Shooter");
		ServerPlayer target = plainPlayer("Target");
		ServerLevel level = shooter.m_284548_();
		target.m_6034_(5.5, 64, 0.5);
		var projectile = TvduModEntities.HELLFIRE_PROJECTILE.get().m_20615_(level);
		projectile.m_5602_(shooter);
		projectile.m_6034_(1.5, 65, 0.5);
		// The shot points along +x from x 1.5 toward the target at x 5.5, four blocks away, and
		// ten ticks give it time to arrive and be removed.
		projectile.m_6686_(1, 0, 0, 1.5f, 0);
		level.m_7967_(projectile);
		tick(10);
		assertTrue(projectile.m_213877_());
		// One hit through the real projectile gives scar 1 and no binding yet. The damage is owned
		// by the shooter with the tvdu:nature_magic type, and f_50083_ appears where the
		// projectile stopped.
		assertEquals(1, vars(target).hellfirescar);
		assertFalse(vars(target).boundtohell);
		assertSame(shooter, target.m_21225_().m_7639_());
		assertEquals(damage("tvdu:nature_magic", null).m_269415_(), target.m_21225_().m_269415_());
		assertTrue(target.m_21223_() < 20);
		assertSame(Blocks.f_50083_, level.m_8055_(BlockPos.m_274446_(projectile.m_20182_())).m_60734_());

		// Hits 2 to 5 call the procedure directly. Health is reset to 20 before each hit so that
		// every hit must visibly lower it. Binding, with its "You have a claim on this soul, "
		// message, is expected exactly when the scar count reaches 5 and never earlier.
		for (int hit = 2; hit <= 5; hit++) {
			assertFalse(vars(target).boundtohell, "bound before hit " + hit);
			assertFalse(shooter.chatMessages.stream().anyMatch(m -> m.startsWith("You have a claim on this soul")));
			target.m_21153_(20);
			HellfireProjectileProjectileHitsLivingEntityProcedure.execute(level, 5.5, 65, 0.5, target, shooter);
			assertEquals(hit, vars(target).hellfirescar);
			assertTrue(target.m_21223_() < 20);
		}
		assertTrue(vars(target).boundtohell);
		assertTrue(shooter.chatMessages.stream().anyMatch(m -> m.startsWith("You have a claim on this soul, ")), shooter.chatMessages::toString);
	}

	@Test
	void brokenXenonCandleDropsAnfangsWithItsTimer() {
		ServerPlayer p = plainPlayer("Breaker");
		ServerLevel level = p.m_284548_();
		BlockPos pos = new BlockPos(3, 64, 3);
		level.m_7731_(pos, TvduModBlocks.XENON_CANDLE.get().m_49966_(), 3);
		// The block entity's persistent timer of 42 is the value the dropped ANFANGS stack must
		// carry in its tag.
		level.m_7702_(pos).getPersistentData().m_128347_("timer", 42);
		// Breaking goes through the player's f_8941_. The candle must yield exactly one drop at
		// its own position and leave neither a block nor a block entity.
		p.f_8941_.m_9280_(pos);
		ItemEntity[] drops = drops(level, TvduModItems.ANFANGS.get());
		assertEquals(1, drops.length);
		assertEquals(42, drops[0].m_32055_().m_41783_().m_128459_("timer"));
		assertEquals(pos, BlockPos.m_274446_(drops[0].m_20182_()));
		assertTrue(level.m_8055_(pos).m_60795_());
		assertNull(level.m_7702_(pos));
	}

	@Test
	void bloodlinesAreOneToTwelve() {
		ServerPlayer p = plainPlayer("Blood");
		Set<Double> seen = new TreeSet<>();
		// 600 rolls make a miss unlikely. If all 12 values were equally likely, one given value
		// would be absent with chance (11/12)^600, about 2e-23.
		for (int i = 0; i < 600; i++) {
			NatureGivesBloodlinesProcedure.execute(p);
			double b = vars(p).bloodline;
			assertTrue(b >= 1 && b <= 12 && b == Math.rint(b), "bloodline " + b);
			seen.add(b);
		}
		assertEquals(12, seen.size(), seen::toString);
		// The named bloodline procedures then overwrite the rolled value with fixed ones: Forbes
		// gives 12 and Parker gives 6.
		BloodlineForbesProcedure.execute(p);
		assertEquals(12, vars(p).bloodline);
		BloodlineParkerProcedure.execute(p);
		assertEquals(6, vars(p).bloodline);
	}

	@Test
	void glamourNeedsVampireBlood() {
		ServerPlayer vampire = plainPlayer("Vamp");
		vars(vampire).vampire = 1;
		// A vampire value of 1 is enough for TriggerGlamourProcedure to apply f_19609_. The human
		// gets no effect and exactly one refusal line, because plainPlayer cleared the chat first.
		TriggerGlamourProcedure.execute(0, 64, 0, vampire);
		assertNotNull(vampire.m_21124_(MobEffects.f_19609_));
		ServerPlayer human = plainPlayer("Human");
		TriggerGlamourProcedure.execute(0, 64, 0, human);
		assertNull(human.m_21124_(MobEffects.f_19609_));
		assertEquals(java.util.List.of("You need vampire blood to glamour..."), human.chatMessages);
	}

	@Test
	void heartRipKillsYoungVampireAndDropsHeart() {
		ServerPlayer attacker = plainPlayer("Ripper");
		vars(attacker).heartrip = true;
		ServerPlayer victim = plainPlayer("Victim");
		vars(victim).vampire = 2;
		// A killing player_attack from an attacker with heartrip set must drop one PLAYER_HEART
		// and use up the attacker's heartrip. It must also leave the vampire 2 victim dead at
		// health 0.
		victim.m_6469_(damage("player_attack", attacker), 100);
		assertEquals(1, drops(victim.m_284548_(), TvduModItems.PLAYER_HEART.get()).length);
		assertFalse(vars(attacker).heartrip);
		assertTrue(vars(victim).dead);
		assertEquals(0, victim.m_21223_());
	}
}
