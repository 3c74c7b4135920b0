/*
 * Feeds packets straight to PacketHandler.onPacketReceived, each wrapped in a payload, starting
 * every test with no timing session. Session packets received without a session are ignored but
 * their buffers are still released; a track packet creates a session, removing the track clears
 * it, and the collision packet sets a global flag. An unknown identifier is skipped, with its
 * buffer drained and released.
 */
package net.talrerel.boatlabsmod.protocol;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2540;
import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.protocol.ghost.GhostCollisionPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingClearPacket;
import net.talrerel.boatlabsmod.protocol.timing.CancelTimingPacket;
import net.talrerel.boatlabsmod.protocol.timing.ClearSessionPacket;
import net.talrerel.boatlabsmod.protocol.timing.ComparingTimingPacket;
import net.talrerel.boatlabsmod.protocol.track.RemoveTrackPacket;
import net.talrerel.boatlabsmod.protocol.track.TrackPacket;
import net.talrerel.utils.debug.log.Blogger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

class PacketHandlerTest {
    @BeforeEach
    void noSession() {
        // Blogger.get returns null until init, so the logger is set before any packet is handled.
        Blogger.init(LoggerFactory.getLogger("test"));
        // TalrerelMod.timingSession is static, so each test resets it.
        TalrerelMod.timingSession = null;
    }

    private static TalrerelPayload receive(TalrerelPacket<?> packet) {
        TalrerelPayload payload = new TalrerelPayload(packet);
        PacketHandler.onPacketReceived(payload);
        return payload;
    }

    @Test
    void sessionPacketsWithoutASessionAreIgnored() {
        for (TalrerelPacket<?> packet : List.of(new CancelTimingPacket(), new ClearSessionPacket(), new RecordingClearPacket(), new RemoveTrackPacket(),
                new RecordingBatchPacket(List.of()), new ComparingTimingPacket(Map.of(), Optional.empty()))) {
            // A count of 0 shows the payload's buffer was released even though the packet was
            // ignored.
            assertEquals(0, receive(packet).byteBuf.refCnt(), packet.identifier());
        }
        assertNull(TalrerelMod.timingSession);

        // A track packet creates the session even with no regions and timing not allowed.
        receive(new TrackPacket(1, false, List.of()));
        assertFalse(TalrerelMod.timingSession.track.timingAllowed);
        // Removing the track sets the session back to null.
        receive(new RemoveTrackPacket());
        assertNull(TalrerelMod.timingSession);
        // The collision flag lives on TalrerelMod and is set without any session.
        receive(new GhostCollisionPacket(true));
        assertTrue(TalrerelMod.ghostCollisionAllowed);
    }

    @Test
    void unknownPacketIsNotReadButReleased() {
        class_2540 buf = new class_2540();
        // a byte before the payload is already read, as the channel identifier is
        buf.writeByte(0);
        buf.method_10814("foo:bar");
        buf.writeBytes(new byte[] {1, 2, 3});
        // Reading the leading byte leaves the reader index at the identifier.
        buf.readByte();
        TalrerelPayload payload = new TalrerelPayload(buf);
        PacketHandler.onPacketReceived(payload);
        assertEquals(0, payload.byteBuf.refCnt());
        // The three unread body bytes are skipped as well as released.
        assertEquals(0, buf.readableBytes());
    }
}
