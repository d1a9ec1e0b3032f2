/*
 * Clears the stored hell ruler on the server by blanking the world-level currentruler and turning
 * off the player's rulerofhell flag. It then reports the old world value back to that player.
 */
package net.mcreator.tvdu.procedures;

import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ClearHellRulerProcedure {
    public static void execute(LevelAccessor world, Entity entity) {
        if (world == null || world.m_5776_())
            return;

        // reset the world data, keeping the stored ruler to report it afterwards
        TvduModVariables.MapVariables map = TvduModVariables.MapVariables.get(world);
        // The old value is captured before the field is overwritten, because the report below
        // needs it.
        String previousRuler = map.currentruler;
        map.currentruler = "";
        map.markSyncDirty();

        // clear the player's hell ruler flag
        if (entity != null) {
            // ifPresent leaves an entity without the capability unchanged.
            entity.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(playerVariables -> {
                playerVariables.rulerofhell = false;
                playerVariables.markSyncDirty();
            });
        }

        if (entity instanceof ServerPlayer serverPlayer) {
            String displayValue;
            // Order matters, since an empty string is also blank, so isEmpty is tested first. For
            // example, "  " reaches the isBlank branch and shows as invisible whitespace.
            if (previousRuler == null) {
                displayValue = "null";
            } else if (previousRuler.isEmpty()) {
                displayValue = "empty";
            } else if (previousRuler.isBlank()) {
                displayValue = "invisible whitespace";
            } else {
                displayValue = previousRuler;
            }

            serverPlayer.m_213846_(Component.m_237113_(
                    "Hell's ruler has been cleared. Previous stored value: " + displayValue));
        }
    }
}
