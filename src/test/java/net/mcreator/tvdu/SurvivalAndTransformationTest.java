/*
 * Drives cooldowns, death handling, the Hell roll and werewolf transformations through real events
 * and damage on GameTest's server. Each test builds players with plainPlayer, sets only the
 * variables that matter, and then posts tick events, calls hurt-style damage or invokes the
 * transformation procedures directly. Random outcomes are handled by asserting whichever branch
 * occurred, or by checking values against ranges with within.
 */
package net.mcreator.tvdu;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.tvdu.network.TvduModVariables;
import net.mcreator.tvdu.procedures.WerewolfToBeastProcedure;
import net.mcreator.tvdu.procedures.WerewolftoOriginalProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

class SurvivalAndTransformationTest extends GameTest {
	/**
	 * These are the persistent-data keys that the cooldown test seeds on each player and reads
	 * back after ticks.
	 */
	private static final String[] KEYS = {"asinta", "posswapper", "Salus sodalitati meae", "Hic mundus conservandus est"};

	/** Job 3: END player ticks count every listed cooldown down by 1 (2 for witch 2), never below 0; creative players read 0; START does nothing. */
	@Test
	void cooldownsCountDownOnPlayerTicks() {
		ServerPlayer plain = plainPlayer("Plain"), witch = plainPlayer("Witch"), creative = plainPlayer("Creative");
		vars(witch).witch = 2;
		// This player is the creative case of the test, made so by setting f_35937_ on its
		// m_150110_ data.
		creative.m_150110_().f_35937_ = true;
		for (ServerPlayer p : List.of(plain, witch, creative))
			for (String key : KEYS)
				p.getPersistentData().m_128347_(key, key.equals("posswapper") ? 1 : 10);
		for (ServerPlayer p : List.of(plain, witch, creative))
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
		for (ServerPlayer p : List.of(plain, witch, creative))
			for (String key : KEYS)
				assertEquals(key.equals("posswapper") ? 1 : 10, p.getPersistentData().m_128459_(key), key);
		// After one tick, plain goes from 10 to 9 and witch from 10 to 8, posswapper goes from 1
		// to 0 for both, and every creative key reads 0.
		tick(1);
		for (String key : KEYS) {
			boolean one = key.equals("posswapper");
			assertEquals(one ? 0 : 9, plain.getPersistentData().m_128459_(key), key);
			assertEquals(one ? 0 : 8, witch.getPersistentData().m_128459_(key), key);
			assertEquals(0, creative.getPersistentData().m_128459_(key), key);
		}
		CompoundTag creativeData = creative.getPersistentData();
		// The creative player's data must also hold mentalfry at 0, even though the test never set
		// it.
		assertTrue(creativeData.m_128441_("mentalfry") && creativeData.m_128451_("mentalfry") == 0);
		// On a second tick, witch asinta goes from 8 to 6 and plain asinta from 9 to 8, while
		// witch posswapper stays at 0.
		tick(1);
		assertEquals(0, witch.getPersistentData().m_128459_("posswapper"));
		assertEquals(6, witch.getPersistentData().m_128459_("asinta"));
		assertEquals(8, plain.getPersistentData().m_128459_("asinta"));
	}

	/** Job 4: a killing hurt() of a psychic 2 is survived (knockout or not); one extra life saves once, then death proceeds. */
	@Test
	void survivingDeath() {
		ServerPlayer psychic = plainPlayer("Psychic");
		vars(psychic).psychic = 2;
		// A psychic 2 must live at health 2 after 100 damage, get whichever of the two messages
		// matches knockedout, and keep extralives at 0.
		psychic.m_6469_(damage("generic", null), 100);
		assertFalse(psychic.m_21224_());
		assertEquals(2, psychic.m_21223_());
		boolean ko = vars(psychic).knockedout;
		assertEquals(List.of(ko ? "You were knocked out!" : "You shrugged off death!"), psychic.chatMessages);
		assertEquals(0, vars(psychic).extralives);

		ServerPlayer lucky = plainPlayer("Lucky");
		vars(lucky).extralives = 1;
		// With one extra life, the player survives at health 2 and the life is spent. The chat
		// shows the survival line and then the protection line, in that order.
		lucky.m_6469_(damage("generic", null), 100);
		assertFalse(lucky.m_21224_());
		assertEquals(2, lucky.m_21223_());
		assertEquals(0, vars(lucky).extralives);
		assertEquals(List.of(vars(lucky).knockedout ? "You were knocked out!" : "You shrugged off death!",
				"Not yet, your death protection has saved you this time..."), lucky.chatMessages);
		lucky.chatMessages.clear();
		// With no lives left, the same hit kills and sends only "You have died...". dead stays
		// false, so an ordinary death is not a permanent one.
		lucky.m_6469_(damage("generic", null), 100);
		assertTrue(lucky.m_21224_());
		assertEquals(List.of("You have died..."), lucky.chatMessages);
		assertFalse(vars(lucky).dead);
		assertEquals(0, vars(lucky).extralives);
	}

	/** Job 4: deaths nothing saves: a vampire 2 by fire, and a plain player in an otherside world. */
	@Test
	void deathsThatAreNotSaved() {
		ServerPlayer vampire = plainPlayer("Vampire");
		vars(vampire).vampire = 2;
		// Fire against a vampire 2 is never saved: the player dies at health 0, dead is set, and
		// the burst-into-flames line is sent.
		vampire.m_6469_(damage("in_fire", null), 100);
		assertTrue(vampire.m_21224_());
		assertEquals(0, vampire.m_21223_());
		assertTrue(vars(vampire).dead);
		assertEquals(List.of("Your body burst into flames... You have died."), vampire.chatMessages);

		ServerPlayer ghost = plainPlayer("Ghost");
		// Setting otherside on the map variables of the player's level is enough to make a plain
		// player's death permanent.
		TvduModVariables.MapVariables.get(ghost.m_9236_()).otherside = true;
		ghost.m_6469_(damage("generic", null), 100);
		assertTrue(ghost.m_21224_());
		assertTrue(vars(ghost).dead);
		assertEquals(List.of("You are truly dead..."), ghost.chatMessages);
	}

	private ServerPlayer candidate(String name) {
		ServerPlayer p = plainPlayer(name);
		// psychic 1, psychiclevel 5 and energycurrent 22000 meet every requirement. 22000 is the
		// power the failure message reports as giving a 40% chance.
		vars(p).psychic = 1;
		vars(p).psychiclevel = 5;
		vars(p).energycurrent = 22000;
		return p;
	}

	/** Job 5: a burning death of a qualified psychic either crowns the ruler of Hell or kills at a 40% chance. */
	@Test
	void burningPsychicRollsForHell() {
		ServerPlayer p = candidate("Candidate");
		p.m_6469_(damage("in_fire", null), 100);
		TvduModVariables.MapVariables world = TvduModVariables.MapVariables.get(server.m_129783_());
		// The roll is random, so both outcomes are asserted. Crowned means currentruler holds the
		// player's id and the player is alive in tvdu:hell with at least 2 health. Rejected means
		// one message, death, no ruler, and still the overworld.
		if (vars(p).rulerofhell) {
			assertEquals(p.m_20149_(), world.currentruler);
			assertEquals("tvdu:hell", p.m_9236_().m_46472_().m_135782_().toString());
			assertTrue(p.m_21223_() >= 2);
			assertFalse(vars(p).dead);
			assertEquals(List.of("The flames have crowned you as the Ruler of Hell!"), p.chatMessages);
		} else {
			assertEquals(List.of("The flames rejected your claim to Hell. Your Psychic Power was 22000, giving you a 40% chance. You have died."),
					p.chatMessages);
			assertTrue(p.m_21224_());
			assertEquals("", world.currentruler);
			assertEquals("minecraft:overworld", p.m_9236_().m_46472_().m_135782_().toString());
		}
	}

	/** Job 5: a missing requirement and an existing ruler block the roll with their messages; a non-burning death gets the fire hint. */
	@Test
	void hellRollBlockedOrNotBurning() {
		ServerPlayer weak = candidate("Weak");
		// psychiclevel 4 is one under the 5 needed, so the roll is blocked with that message and
		// the death goes on.
		vars(weak).psychiclevel = 4;
		weak.m_6469_(damage("in_fire", null), 100);
		assertTrue(weak.m_21224_());
		assertFalse(vars(weak).rulerofhell);
		assertEquals(List.of("Ruler of Hell roll blocked: Psychic Level 5 is required. Current level: 4.", "You have died..."), weak.chatMessages);

		ServerPlayer cold = candidate("Cold");
		// A generic death of a qualified psychic gives two messages, the first hinting that only
		// death by fire counts.
		cold.m_6469_(damage("generic", null), 100);
		assertTrue(cold.m_21224_());
		assertFalse(vars(cold).rulerofhell);
		assertEquals(2, cold.chatMessages.size());
		assertTrue(cold.chatMessages.get(0).contains("only death by fire"), cold.chatMessages.get(0));

		String ruler = UUID.randomUUID().toString();
		TvduModVariables.MapVariables world = TvduModVariables.MapVariables.get(server.m_129783_());
		// An existing ruler id blocks the roll, stays unchanged, and is quoted in the blocked
		// message.
		world.currentruler = ruler;
		ServerPlayer late = candidate("Late");
		late.m_6469_(damage("in_fire", null), 100);
		assertTrue(late.m_21224_());
		assertFalse(vars(late).rulerofhell);
		assertEquals(ruler, world.currentruler);
		assertEquals(List.of("Ruler of Hell roll blocked: Hell already has a ruler. Stored UUID: " + ruler, "You have died..."), late.chatMessages);
	}

	private static void within(double value, double lo, double hi, String row) {
		// Both bounds are inclusive, and a failure names the table row.
		assertTrue(value >= lo && value <= hi, row + ": " + value + " not in " + lo + ".." + hi);
	}

	/** Jobs 15 and 16: each werewolf/witch branch of both transformations, and the witch 2 vision sent to every muse. */
	@Test
	void werewolfTransformations() {
		ServerPlayer muse = plainPlayer("Muse");
		vars(muse).muse = true;
		// procedure (0 beast, 1 original), werewolf, witch, vampire, magiclock
		int[][] rows = {{0, 2, 1, 9, 1}, {0, 2, 2, 11, 0}, {0, 2, 3, 10, 0}, {0, 1, 0, 9, 1},
				{1, 2, 1, 5, 1}, {1, 2, 2, 6, 0}, {1, 2, 3, 7, 0}, {1, 1, 0, 4, 1}};
		int i = 0;
		for (int[] r : rows) {
			String row = Arrays.toString(r);
			ServerPlayer p = plainPlayer("Wolf" + ++i);
			// Each row's player stands at its own spot, for example row 1 at (100, 61, -300), so
			// the muse's vision coordinates can be tied to the right wolf.
			p.m_6034_(100 * i, 60 + i, -300 * i);
			TvduModVariables.PlayerVariables v = vars(p);
			v.werewolf = r[1];
			v.witch = r[2];
			v.magicmax = 1000;
			v.magiccurrent = 300;
			v.magicaddup = 50;
			// Stats and position are captured before the call so that gains can be measured as
			// differences.
			double hp = v.hp, dmg = v.dmg, arm = v.arm, speed = v.speed, x = p.m_20185_(), y = p.m_20186_(), z = p.m_20189_();
			// The muse flag is reset so that triggervision reflects only this row's call.
			vars(muse).triggervision = false;
			boolean beast = r[0] == 0;
			if (beast)
				WerewolfToBeastProcedure.execute(p.m_9236_(), x, y, z, p);
			else
				WerewolftoOriginalProcedure.execute(p.m_9236_(), x, y, z, p);
			assertEquals(r[3], v.vampire, row);
			assertEquals(r[4], v.magiclock, row);
			// hp rises by 40 to 45 for beast and 35 to 55 for original; dmg, arm and speed each
			// rise by 10 to 12 or 7 to 10 respectively.
			within(v.hp - hp, beast ? 40 : 35, beast ? 45 : 55, row);
			for (double gain : new double[] {v.dmg - dmg, v.arm - arm, v.speed - speed})
				within(gain, beast ? 10 : 7, beast ? 12 : 10, row);
			within(v.mboost, beast ? 5000 : 3500, beast ? 10000 : 5000, row);
			boolean magic = r[2] >= 2;
			// Witch 2 or 3 adds mboost to magicmax and magicaddup, so an mboost of 6000 gives 7000
			// and 6050. Witch 0 or 1 leaves them at 1000 and 50.
			assertEquals(magic ? 1000 + v.mboost : 1000, v.magicmax, row);
			assertEquals(magic ? 50 + v.mboost : 50, v.magicaddup, row);
			// magiccurrent is refilled to the new magicmax for a magic witch turning beast, and
			// for witch 3 in either form. Otherwise it stays at 300, as for witch 2 turning
			// original.
			assertEquals(magic && (beast || r[2] == 3) ? v.magicmax : 300, v.magiccurrent, row);
			// Only witch 2 sends the vision, and only to the muse, never to the wolf. The vision
			// lands at the wolf's exact y and within 1000 blocks on x and z.
			assertEquals(r[2] == 2, vars(muse).triggervision, row);
			assertFalse(v.triggervision, row);
			if (r[2] == 2) {
				within(vars(muse).visionx, x - 1000, x + 1000, row);
				assertEquals(y, vars(muse).visiony, row);
				within(vars(muse).visionz, z - 1000, z + 1000, row);
			}
		}
	}
}
