/*
 * Counts down spell cooldowns once per player tick on the server. Each cooldown is an integer in
 * the entity's persistent data under one of the listed keys. Creative players have every listed
 * counter set to 0 each tick. Other players lose 1 per tick, or 2 when their witch variable equals
 * 2.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CoolDownTimerProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase runs, so counters drop once per tick rather than once per phase.
		if (event.phase == TickEvent.Phase.END) {
			execute(event.player);
		}
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Client-side copies are skipped, so the counters change only in the server's data.
		if (entity.m_9236_().m_5776_())
			return;

		CompoundTag data = entity.getPersistentData();

		String[] abilityKeys = new String[] {
			"asinta",
			"immotus",
			"incendia",
			"motus",
			"coagulum",
			"frugifer",
			"fecundare",
			"venez",
			"operationemhuiussanguinis",
			"provectior",
			"ostendemihimaleficas",
			"igini",
			"resistus",
			"viribus",
			"corumspiritus",
			"hashinvgif",
			"serva",
			"vados",
			"ossox",
			"fecundare_cd",
			"fractos",
			"fractosaranea",
			"lupus",
			"annosdetineo",
			"hashinvgifminit",
			"annosdetineonox",
			"exterramortuorum",
			"lupusnox",
			"sinu",
			"revertiimmortalitatis",
			"hoccinisdebilitat",
			"saturus",
			"nocturna",
			"annosdetineonos",
			"annosdetineonas",
			"igninoxkinto",
			"celeritas",
			"aqua respiratio",
			"gravibus traditur",
			"retexamus sanguinem maledictum",
			"ventus",
			"fulgur pluvia",
			"sine air",
			"veni ad me coetus meus",
			"bloovekek",
			"filia maximo",
			"Lanuae Tibi",
			"Volare",
			"Non Vitalis",
			"Menedek Qual Suurenta",
			"nunc me abscondo",
			"nunc te revelabo",
			"veni ad me",
			"nunc te revelabo extrmus",
			"vitam bestiae tollere",
			"me ad veni",
			"secundo cutis",
			"refectionem innata",
			"gratas",
			"gratas ignis caeli",
			"dropsy",
			"Sanatio a tabe",
			"Salus sodalitati meae",
			"posswapper",
			"occulta tutela",
			"mentalfry",
			"Hic mundus conservandus est"
		};

		// creative players have no cooldowns
		if (entity instanceof Player player && player.m_150110_().f_35937_) {
			for (String key : abilityKeys) {
				data.m_128405_(key, 0);
			}
			return;
		}

		double witchType = (entity.getCapability(TvduModVariables.PLAYER_VARIABLES).orElseGet(TvduModVariables.PlayerVariables::new)).witch;
		int cooldownDecrement = witchType == 2.0 ? 2 : 1;

		// Missing keys read as 0 and are not written, and negative values are left as they are.
		// Positive values drop and clamp at 0, e.g. a witch-type-2 player at 5 goes 5, 3, 1, 0.
		for (String key : abilityKeys) {
			int current = data.m_128451_(key);
			if (current > 0) {
				data.m_128405_(key, Math.max(0, current - cooldownDecrement));
			}
		}
	}
}
