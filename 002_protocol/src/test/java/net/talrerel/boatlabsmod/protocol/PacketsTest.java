/*
 * Checks each listed packet against the codec it names: encoding and then decoding must give an
 * equal packet and use up every written byte. A second test pins the exact bytes of one
 * RegionPassedPacket.
 */
package net.talrerel.boatlabsmod.protocol;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.talrerel.boatlabsmod.protocol.acknowledgement.AcknowledgementPacket;
import net.talrerel.boatlabsmod.protocol.ghost.GhostCollisionPacket;
import net.talrerel.boatlabsmod.protocol.player.HonkPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingClearPacket;
import net.talrerel.boatlabsmod.protocol.timing.CancelTimingPacket;
import net.talrerel.boatlabsmod.protocol.timing.ClearSessionPacket;
import net.talrerel.boatlabsmod.protocol.timing.ComparingTimingPacket;
import net.talrerel.boatlabsmod.protocol.timing.RegionPassedPacket;
import net.talrerel.boatlabsmod.protocol.track.RemoveTrackPacket;
import net.talrerel.boatlabsmod.protocol.track.TrackPacket;

import org.junit.jupiter.api.Test;

class PacketsTest {
    @SuppressWarnings("unchecked")
    private static <T> void assertRoundTrip(TalrerelPacket<T> packet) {
        // The packet is handed to its own codec as T, and generics cannot prove that it is one,
        // hence the unchecked suppression.
        TalrerelByteBuf buf = packet.codec().encoder().apply((T) packet);
        // The identifier as message names the packet that failed.
        assertEquals(packet, packet.codec().decoder().apply(buf), packet.identifier());
        // No bytes left means decoding read exactly what encoding wrote, so a field that is
        // written but never read back fails here.
        assertEquals(0, buf.byteBuf().readableBytes(), packet.identifier());
    }

    @Test
    void everyPacketRoundTripsThroughItsCodec() {
        var vec = new Vec(1.5f, -64f, 3f);
        // Map.of fixes no iteration order, so the two-entry ComparingTimingPacket depends on map
        // equality after decoding rather than on entry order; the empty map and absent value are
        // covered as well.
        List.<TalrerelPacket<?>>of(
                new AcknowledgementPacket(300),
                new GhostCollisionPacket(true),
                new HonkPacket(),
                new RecordingBatchPacket(List.of(new RecordingBatchPacket.Node(50, vec, -90f), new RecordingBatchPacket.Node(0, vec, 0f))),
                new RecordingClearPacket(),
                new CancelTimingPacket(),
                new ClearSessionPacket(),
                new ComparingTimingPacket(Map.of(1, 1234L, 2, 5678L), Optional.of(9999L)),
                new ComparingTimingPacket(Map.of(), Optional.empty()),
                new RegionPassedPacket(2, 3, 123456789L),
                new RemoveTrackPacket(),
                new TrackPacket(7, true, List.of(new TrackPacket.Region(1, 0, 0, vec, vec, List.of()), new TrackPacket.Region(2, 1, 2, vec, vec, List.of(vec, vec))))
        ).forEach(PacketsTest::assertRoundTrip);
    }

    @Test
    void regionPassTypeTakesOneByte() {
        TalrerelByteBuf buf = new RegionPassedPacket(1, 2, 3).codec().encoder().apply(new RegionPassedPacket(1, 2, 3));
        // Each of the three small values takes one byte, in constructor order: 01, 02, 03.
        assertEquals("010203", io.netty.buffer.ByteBufUtil.hexDump(buf.byteBuf()));
    }
}
