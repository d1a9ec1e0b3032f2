/*
 * Runs a timed "remote vision" on the server, in which a player's camera views a spot set in their
 * capability variables while their body stays in place. Sessions live in a static map keyed by
 * player UUID, started by start() and counted down in onServerTick until stop() restores the
 * player. start() saves the no-gravity flag both in the session and in persistent NBT tags, so
 * onPlayerLogin can undo the state when no in-memory session survives. Chunk packets for the
 * remote area are sent on start, and packets around the body are sent again on stop, each batch
 * followed by a start or stop packet to the client.
 */
package net.mcreator.tvdu.vision;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.tvdu.TvduMod;
import net.mcreator.tvdu.network.RemoteVisionNetwork;
import net.mcreator.tvdu.network.RemoteVisionS2CPacket;
import net.mcreator.tvdu.network.TvduModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundLevelChunkWithLightPacket;
import net.minecraft.network.protocol.game.ClientboundSetChunkCacheCenterPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "tvdu", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RemoteVisionManager {
	/**
	 * Persistent-data keys that let the no-gravity flag survive the loss of the in-memory session;
	 * both keys are always written and removed together.
	 */
	private static final String VISION_ACTIVE_TAG = "tvduRemoteVisionActive";
	private static final String ORIGINAL_NO_GRAVITY_TAG = "tvduRemoteVisionOriginalNoGravity";
	/**
	 * Session length in server ticks: onServerTick subtracts one per tick and stops the session
	 * when the count reaches zero, so 100 means 100 ticks.
	 */
	public static final int VISION_DURATION_TICKS = 100;
	/**
	 * A radius of 1 sends a 3 by 3 square, nine chunks around the camera.
	 */
	private static final int REMOTE_CHUNK_RADIUS = 1;
	private static final double MIN_CAMERA_DISTANCE = 3.0D;
	private static final double MAX_CAMERA_DISTANCE = 5.0D;

	/**
	 * Held only in memory and touched only from server-thread events, so it is empty after a
	 * restart, which is the case the recovery tags cover.
	 */
	private static final Map<UUID, VisionSession> ACTIVE_SESSIONS = new HashMap<>();

	private RemoteVisionManager() {
	}

	/**
	 * Returns false and changes nothing if the player is missing, removed or dead, or if the saved
	 * coordinates are not finite. On a send failure it rolls every change back and also returns
	 * false.
	 */
	public static boolean start(ServerPlayer player) {
		if (player == null || player.m_213877_() || player.m_21224_()) {
			return false;
		}

		ServerLevel level = player.m_284548_();
		TvduModVariables.PlayerVariables variables = player.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.orElseGet(TvduModVariables.PlayerVariables::new);

		double targetX = variables.visionx;
		double targetY = variables.visiony;
		double targetZ = variables.visionz;
		if (!Double.isFinite(targetX) || !Double.isFinite(targetY) || !Double.isFinite(targetZ)) {
			TvduMod.LOGGER.warn("Could not start remote vision for {}: vision coordinates are not finite.", player.m_36316_().getName());
			return false;
		}

		// Y is clamped to one block above the level's lower bound and two below its upper bound,
		// which leaves room for the camera's eye and head blocks.
		targetY = Mth.m_14008_(targetY, level.m_141937_() + 1.0D, level.m_151558_() - 2.0D);
		// An active session is stopped first, so the no-gravity flag read below is the player's
		// own value and not the true that the old session forced.
		if (ACTIVE_SESSIONS.containsKey(player.m_20148_())) {
			stop(player);
		}

		Vec3 target = new Vec3(targetX, targetY, targetZ);
		Vec3 cameraEyePosition = findCameraEyePosition(level, target);
		ChunkPos bodyChunk = player.m_146902_();
		ChunkPos remoteChunk = new ChunkPos(BlockPos.m_274446_(cameraEyePosition));
		boolean originalNoGravity = player.m_20068_();

		// Persisted so the state can be restored on the next login if the session is lost
		player.getPersistentData().m_128379_(VISION_ACTIVE_TAG, true);
		player.getPersistentData().m_128379_(ORIGINAL_NO_GRAVITY_TAG, originalNoGravity);
		ACTIVE_SESSIONS.put(player.m_20148_(), new VisionSession(VISION_DURATION_TICKS, bodyChunk, remoteChunk, originalNoGravity));

		player.m_20242_(true);
		player.m_20256_(Vec3.f_82478_);
		setActiveVisionVariable(player, true);

		try {
			// Chunks are sent before the start packet, so the client already holds terrain around
			// the camera when it switches view.
			sendChunkSquare(player, level, remoteChunk, REMOTE_CHUNK_RADIUS);
			RemoteVisionNetwork.sendTo(player, RemoteVisionS2CPacket.start(cameraEyePosition.f_82479_, cameraEyePosition.f_82480_, cameraEyePosition.f_82481_,
					target.f_82479_, target.f_82480_, target.f_82481_, VISION_DURATION_TICKS));
		} catch (RuntimeException exception) {
			ACTIVE_SESSIONS.remove(player.m_20148_());
			player.m_20242_(originalNoGravity);
			player.m_20256_(Vec3.f_82478_);
			player.f_19789_ = 0.0F;
			clearRecoveryTags(player);
			setActiveVisionVariable(player, false);
			TvduMod.LOGGER.error("Remote vision startup failed for {}. Player state was restored.", player.m_36316_().getName(), exception);
			return false;
		}

		return true;
	}

	public static void stop(ServerPlayer player) {
		if (player == null) {
			return;
		}

		// Gravity comes from the in-memory session if one exists, otherwise from the recovery tag;
		// with neither, the flag is left alone.
		VisionSession session = ACTIVE_SESSIONS.remove(player.m_20148_());
		boolean hasRecoveryTag = player.getPersistentData().m_128471_(VISION_ACTIVE_TAG);
		boolean savedOriginalNoGravity = player.getPersistentData().m_128471_(ORIGINAL_NO_GRAVITY_TAG);
		setActiveVisionVariable(player, false);

		if (session != null) {
			player.m_20242_(session.originalNoGravity);
		} else if (hasRecoveryTag) {
			player.m_20242_(savedOriginalNoGravity);
		}

		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		clearRecoveryTags(player);

		// With no session, no chunks were replaced, so only the stop packet is sent and the client
		// is told to leave vision mode.
		if (session == null) {
			RemoteVisionNetwork.sendTo(player, RemoteVisionS2CPacket.stop());
			return;
		}

		ServerLevel currentLevel = player.m_284548_();
		// Uses the body's current chunk and level, restoring the client view around the player
		// across the view distance, since the client dropped those chunks when the centre moved.
		sendChunkSquare(player, currentLevel, player.m_146902_(), player.f_8924_.m_6846_().m_11312_());
		RemoteVisionNetwork.sendTo(player, RemoteVisionS2CPacket.stop());
	}

	public static boolean isActive(ServerPlayer player) {
		return player != null && ACTIVE_SESSIONS.containsKey(player.m_20148_());
	}

	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		boolean variableMarkedActive = player.getCapability(TvduModVariables.PLAYER_VARIABLES)
				.map(variables -> variables.activevision)
				.orElse(false);
		boolean hasRecoveryTag = player.getPersistentData().m_128471_(VISION_ACTIVE_TAG);
		if (!variableMarkedActive && !hasRecoveryTag) {
			return;
		}

		boolean originalNoGravity = hasRecoveryTag && player.getPersistentData().m_128471_(ORIGINAL_NO_GRAVITY_TAG);
		ACTIVE_SESSIONS.remove(player.m_20148_());
		player.m_20242_(originalNoGravity);
		player.m_20256_(Vec3.f_82478_);
		player.f_19789_ = 0.0F;
		clearRecoveryTags(player);
		setActiveVisionVariable(player, false);
		TvduMod.LOGGER.warn("Recovered stale remote-vision state for {}.", player.m_36316_().getName());
	}

	/**
	 * A muse whose triggervision was set (by a werewolf's transformation) starts the vision at the
	 * end of its next server tick; the flag is cleared first, so it starts once.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
			return;
		}

		TvduModVariables.PlayerVariables variables = player.getCapability(TvduModVariables.PLAYER_VARIABLES).orElse(null);
		if (variables != null && variables.muse && variables.triggervision) {
			variables.triggervision = false;
			variables.markSyncDirty();
			start(player);
		}
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		if (ACTIVE_SESSIONS.isEmpty()) {
			return;
		}

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) {
			return;
		}

		// Stops are collected and run after the loop, because stop() removes entries from
		// ACTIVE_SESSIONS and would change the map during iteration.
		List<UUID> sessionsToStop = new ArrayList<>();
		List<UUID> sessionsToRemove = new ArrayList<>();

		for (Map.Entry<UUID, VisionSession> entry : ACTIVE_SESSIONS.entrySet()) {
			UUID playerId = entry.getKey();
			VisionSession session = entry.getValue();
			ServerPlayer player = server.m_6846_().m_11259_(playerId);

			// A player who is no longer on the server is dropped without a restore, since there is
			// no player object to change.
			if (player == null) {
				sessionsToRemove.add(playerId);
				continue;
			}

			// Reapplied every tick so the body does not drift while the camera is away.
			player.m_20256_(Vec3.f_82478_);
			session.remainingTicks--;
			if (session.remainingTicks <= 0 || player.m_21224_() || player.m_213877_()) {
				sessionsToStop.add(playerId);
			}
		}

		for (UUID playerId : sessionsToRemove) {
			ACTIVE_SESSIONS.remove(playerId);
		}

		for (UUID playerId : sessionsToStop) {
			ServerPlayer player = server.m_6846_().m_11259_(playerId);
			if (player != null) {
				stop(player);
			} else {
				ACTIVE_SESSIONS.remove(playerId);
			}
		}
	}

	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		VisionSession session = ACTIVE_SESSIONS.remove(player.m_20148_());
		if (session != null) {
			player.m_20242_(session.originalNoGravity);
			setActiveVisionVariable(player, false);
		}
	}

	@SubscribeEvent
	public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		// Switching dimension ends the session, because its chunks belong to the level it started
		// in.
		if (event.getEntity() instanceof ServerPlayer player && isActive(player)) {
			stop(player);
		}
	}

	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			if (isActive(player)) {
				stop(player);
			} else {
				// With no session, the variable is still cleared, so a flag left over from a lost
				// session is not carried into the new life.
				setActiveVisionVariable(player, false);
			}
		}
	}

	private static void clearRecoveryTags(ServerPlayer player) {
		player.getPersistentData().m_128473_(VISION_ACTIVE_TAG);
		player.getPersistentData().m_128473_(ORIGINAL_NO_GRAVITY_TAG);
	}

	private static void setActiveVisionVariable(ServerPlayer player, boolean active) {
		player.getCapability(TvduModVariables.PLAYER_VARIABLES).ifPresent(variables -> {
			variables.activevision = active;
			variables.markSyncDirty();
		});
	}

	/**
	 * Tries 24 random spots around the target: a direction of 0 to 2π, a horizontal distance of 3
	 * to 5 and a rise of 1.25 to 3.0 blocks. For example, random values of 0.5 give a distance of
	 * 3 + 0.5 × 2 = 4 and a rise of 1.25 + 0.5 × 1.75 = 2.125. If no spot is clear, it returns the
	 * point 4 blocks along +X and 2 up, clamped, without checking it.
	 */
	private static Vec3 findCameraEyePosition(ServerLevel level, Vec3 target) {
		// The target's chunk is requested first, so the block checks below read loaded terrain.
		level.m_46865_(BlockPos.m_274446_(target));

		for (int attempt = 0; attempt < 24; attempt++) {
			double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
			double distance = MIN_CAMERA_DISTANCE + level.f_46441_.m_188500_() * (MAX_CAMERA_DISTANCE - MIN_CAMERA_DISTANCE);
			double verticalOffset = 1.25D + level.f_46441_.m_188500_() * 1.75D;
			Vec3 candidate = new Vec3(
					target.f_82479_ + Math.cos(angle) * distance,
					target.f_82480_ + verticalOffset,
					target.f_82481_ + Math.sin(angle) * distance
			);

			double clampedY = Mth.m_14008_(candidate.f_82480_, level.m_141937_() + 1.0D, level.m_151558_() - 2.0D);
			candidate = new Vec3(candidate.f_82479_, clampedY, candidate.f_82481_);
			if (isCameraSpaceClear(level, candidate)) {
				return candidate;
			}
		}

		return new Vec3(
				target.f_82479_ + 4.0D,
				Mth.m_14008_(target.f_82480_ + 2.0D, level.m_141937_() + 1.0D, level.m_151558_() - 2.0D),
				target.f_82481_
		);
	}

	/**
	 * A spot counts as clear only if both the eye block and the block above it have empty
	 * collision shapes, meaning there is room for a two-block-tall viewer.
	 */
	private static boolean isCameraSpaceClear(ServerLevel level, Vec3 cameraEyePosition) {
		BlockPos eyeBlock = BlockPos.m_274446_(cameraEyePosition);
		BlockPos headBlock = eyeBlock.m_7494_();
		level.m_46865_(eyeBlock);
		boolean eyeClear = level.m_8055_(eyeBlock).m_60812_(level, eyeBlock).m_83281_();
		boolean headClear = level.m_8055_(headBlock).m_60812_(level, headBlock).m_83281_();
		return eyeClear && headClear;
	}

	/**
	 * The cache-centre packet goes first, so the client places the following chunks around the new
	 * centre. A radius r sends (2r+1)² chunk packets.
	 */
	private static void sendChunkSquare(ServerPlayer player, ServerLevel level, ChunkPos center, int radius) {
		player.f_8906_.m_9829_(new ClientboundSetChunkCacheCenterPacket(center.f_45578_, center.f_45579_));
		for (int offsetX = -radius; offsetX <= radius; offsetX++) {
			for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
				int chunkX = center.f_45578_ + offsetX;
				int chunkZ = center.f_45579_ + offsetZ;

				LevelChunk chunk = level.m_6325_(chunkX, chunkZ);
				player.f_8906_.m_9829_(new ClientboundLevelChunkWithLightPacket(chunk, level.m_5518_(), null, null));
			}
		}
	}

	/**
	 * Per-player state for one vision. Only remainingTicks changes after creation, and
	 * originalNoGravity is the value stop() puts back.
	 */
	private static final class VisionSession {
		private int remainingTicks;
		private final ChunkPos originalBodyChunk;
		private final ChunkPos remoteChunk;
		private final boolean originalNoGravity;

		private VisionSession(int remainingTicks, ChunkPos originalBodyChunk, ChunkPos remoteChunk, boolean originalNoGravity) {
			this.remainingTicks = remainingTicks;
			this.originalBodyChunk = originalBodyChunk;
			this.remoteChunk = remoteChunk;
			this.originalNoGravity = originalNoGravity;
		}
	}
}
