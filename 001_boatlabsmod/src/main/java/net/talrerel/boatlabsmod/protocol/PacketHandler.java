/*
 * Dispatches incoming payloads by a leading string identifier and applies each one to shared
 * TalrerelMod state, mainly the static timingSession. Track packets replace the session, and
 * remove and clear packets drop it. Timing, comparison and recording packets change it only when a
 * session exists, so without one they are ignored. The ghost collision flag is set regardless of
 * any session.
 */
package net.talrerel.boatlabsmod.protocol;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.protocol.acknowledgement.AcknowledgementPacket;
import net.talrerel.boatlabsmod.protocol.ghost.GhostCollisionPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket;
import net.talrerel.boatlabsmod.protocol.timing.ComparingTimingPacket;
import net.talrerel.boatlabsmod.protocol.track.TrackPacket;
import net.talrerel.boatlabsmod.timing.TimingSession;
import net.talrerel.boatlabsmod.timing.recording.Recording;
import net.talrerel.boatlabsmod.track.Track;
import net.talrerel.utils.debug.log.Blogger;
import net.minecraft.class_310;

public final class PacketHandler {
	public static void onPacketReceived(TalrerelPayload payload) {
		// The finally block discards this wrapper even if a packet constructor or handler throws.
		var byteBuf = new TalrerelByteBuf(payload.byteBuf);

		try {
			// The identifier is read first, and each packet constructor then reads its own fields
			// from the same buffer position onward.
			var identifier = byteBuf.readVarString();
			switch (identifier) {
				case "acknowledgement:acknowledgement" ->
					PacketHandler.handleAcknowledgementPacket(new AcknowledgementPacket(byteBuf));
				case "track:track" -> PacketHandler.handleTrackPacket(new TrackPacket(byteBuf));
				case "timing:cancel_timing" -> PacketHandler.handleStopTimePacket();
				case "timing:clear_session" -> PacketHandler.handleClearSessionPacket();
				case "timing:comparing_timing" ->
					PacketHandler.handleComparingCheckpointsPacket(new ComparingTimingPacket(byteBuf));
				case "track:remove" -> PacketHandler.handleTrackRemovePacket();
				case "recording:clear" -> PacketHandler.handleRecordingClearPacket();
				case "recording:batch" ->
					PacketHandler.handleRecordingBatchPacket(new RecordingBatchPacket(byteBuf));
				case "ghost:collision" ->
					PacketHandler.handleGhostCollisionPacket(new GhostCollisionPacket(byteBuf));
				// Unknown identifiers are only logged, and their remaining bytes go with the
				// discard.
				default -> Blogger.get().warn("Unknown packet {}", identifier);
			}
		} finally {
			byteBuf.discard();
		}
	}

	static void handleAcknowledgementPacket(AcknowledgementPacket packet) {
		Blogger.get().info("Server has acknowledged our existence, yippee! ({})", packet.version());
	}

	static void handleTrackPacket(TrackPacket trackPacket) {
		// Clearing first stops the previous session's playback before that session is replaced.
		PacketHandler.handleClearSessionPacket();
		var track = new Track(trackPacket);
		TalrerelMod.timingSession = new TimingSession(class_310.method_1551(), track);
	}

	static void handleStopTimePacket() {
		if (TalrerelMod.timingSession != null) {
			TalrerelMod.timingSession.stopTimer();
		}
	}

	static void handleClearSessionPacket() {
		if (TalrerelMod.timingSession != null) {
			TalrerelMod.timingSession.stopRecordingPlayback();
			TalrerelMod.timingSession = null;
		}
	}

	static void handleComparingCheckpointsPacket(ComparingTimingPacket packet) {
		if (TalrerelMod.timingSession != null) {
			TalrerelMod.timingSession.comparingTiming = packet;
		}
	}

	static void handleTrackRemovePacket() {
		PacketHandler.handleClearSessionPacket();
	}

	static void handleRecordingClearPacket() {
		if (TalrerelMod.timingSession != null) {
			// A fresh Recording replaces the old one before playback stops, so later batches build
			// up from empty.
			TalrerelMod.timingSession.recording = new Recording();
			TalrerelMod.timingSession.stopRecordingPlayback();
		}
	}

	static void handleRecordingBatchPacket(RecordingBatchPacket packet) {
		if (TalrerelMod.timingSession != null) {
			TalrerelMod.timingSession.recording.add(packet.nodes());
			// Playback restarts only while a timing is running, so that it includes the new nodes.
			// A batch that arrives mid-run restarts playback, while one that arrives with no
			// timing only stores its nodes.
			if (TalrerelMod.timingSession.currentTiming != null) {
				TalrerelMod.timingSession.stopRecordingPlayback();
				TalrerelMod.timingSession.beginRecordingPlayback();
			}
		}
	}

	static void handleGhostCollisionPacket(GhostCollisionPacket packet) {
		TalrerelMod.ghostCollisionAllowed = packet.enabled();
		System.out.println(packet.enabled());
	}
}
