/*
 * Checks how a Recording stores nodes and splits them into batch packets, and how
 * RecordingPlayback moves a ghost boat through a world when offset. The playback reads
 * TalrerelMod.config and the client's world, so ghostPath sets both afresh before each run, then
 * clears the playback and checks no entity remains.
 */
package net.talrerel.boatlabsmod.timing.recording;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.config.TalrerelModConfig;
import net.talrerel.boatlabsmod.ghost.GhostBoat;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket;

import org.junit.jupiter.api.Test;

class RecordingTest {
    private static Recording recording(int nodes) {
        Recording recording = new Recording();
        for (int i = 0; i < nodes; i++) {
            // Node i is at x 2i + 1, so five nodes sit at x 1, 3, 5, 7, 9.
            recording.add(new class_243(2 * i + 1, 64, 0), 0);
        }
        return recording;
    }

    @Test
    void nodesAreOneTickApartAndSentInBatchesOf200() {
        Recording recording = recording(450);
        // The first node has 0 ms and each later one 50 ms, one tick.
        assertEquals(0, recording.nodes().getFirst().millisSinceLastTick());
        assertEquals(50, recording.nodes().get(1).millisSinceLastTick());
        // 450 nodes split into batches of 200, 200 and 50.
        assertEquals(List.of(200, 200, 50), recording.intoRecordingBatchPackets().stream().map(packet -> packet.nodes().size()).toList());
        // An empty recording still yields one empty batch packet.
        assertEquals(List.of(new RecordingBatchPacket(List.of())), new Recording().intoRecordingBatchPackets());
    }

    /** Where the ghost boat is after each tick of a playback of five nodes at x 1, 3, 5, 7, 9. */
    private static List<Double> ghostPath(int offsetTicks) {
        TalrerelMod.config = new TalrerelModConfig();
        class_638 world = new class_638();
        class_310.method_1551().field_1687 = world;
        RecordingPlayback playback = RecordingPlayback.ofOffset(recording(5), offsetTicks);
        class_1297 boat = world.entities().stream().filter(GhostBoat.class::isInstance).findFirst().orElseThrow();
        // The position before the first tick is recorded, then one after each tick until tick
        // returns true.
        List<Double> path = new ArrayList<>(List.of(boat.method_19538().field_1352));
        while (!playback.tick()) {
            path.add(boat.method_19538().field_1352);
        }
        playback.clear();
        // Clearing must remove every entity the playback spawned.
        assertEquals(List.of(), world.entities());
        return path;
    }

    @Test
    void playbackIsShiftedByTheOffset() {
        // With no offset the boat holds x 1 for one tick, then moves through 3 to 9.
        assertEquals(List.of(1.0, 1.0, 3.0, 5.0, 7.0, 9.0), ghostPath(0));
        // An offset of 2 skips two nodes, so the path starts at x 5.
        assertEquals(List.of(5.0, 5.0, 7.0, 9.0), ghostPath(2));
        // A negative offset of 3 holds the first node for three more ticks before moving.
        assertEquals(List.of(1.0, 1.0, 1.0, 1.0, 1.0, 3.0, 5.0, 7.0, 9.0), ghostPath(-3));
    }
}
