/*
 * Checks the timing maths: where within a tick a region is entered, how checkpoints are counted,
 * and how deltas against compared times are formed. The helper builds a Timing over a track of
 * unit checkpoint boxes at the origin, one per given index.
 */
package net.talrerel.boatlabsmod.timing;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.talrerel.boatlabsmod.protocol.Vec;
import net.talrerel.boatlabsmod.protocol.timing.ComparingTimingPacket;
import net.talrerel.boatlabsmod.protocol.track.TrackPacket;
import net.talrerel.boatlabsmod.region.CuboidRegion;
import net.talrerel.boatlabsmod.region.RegionType;
import net.talrerel.boatlabsmod.track.Track;

import org.junit.jupiter.api.Test;

class TimingTest {
    private static Timing timing(int... checkpointIndexes) {
        var regions = java.util.Arrays.stream(checkpointIndexes)
                .mapToObj(index -> new TrackPacket.Region(index, index, RegionType.CHECKPOINT.id, new Vec(0, 0, 0), new Vec(1, 1, 1), List.of()))
                .toList();
        // With 100 as the first number, calculateTimeSinceStart(103) gives 150, three 50 ms ticks
        // later.
        return new Timing(new TimingSession(class_310.method_1551(), new Track(new TrackPacket(1, true, regions))), 100, 20);
    }

    @Test
    void entryIsBisectedWithinTheTick() {
        var region = new CuboidRegion(1, 0, RegionType.START, new class_2338(0, 0, 0), new class_2338(2, 2, 2));
        // entered at x = 0: three quarters of the way, and at the very start or end of the tick
        long threeQuarters = TimingSession.calculatePreciseTickOffsetMillisDeltaRegionPassed(region, new class_243(-3, 1, 1), new class_243(1, 1, 1));
        // The box spans x 0..3; moving from -3 to 1, x 0 is reached three quarters of the way,
        // 0.75 × 50 = 37.5 ms.
        assertTrue(Math.abs(threeQuarters - 37) <= 1, "" + threeQuarters);
        // Already inside at the start of the tick gives 0.
        assertEquals(0, TimingSession.calculatePreciseTickOffsetMillisDeltaRegionPassed(region, new class_243(0.001, 1, 1), new class_243(1, 1, 1)));
        // Entering only at the tick's end gives 49, not 50.
        assertEquals(49, TimingSession.calculatePreciseTickOffsetMillisDeltaRegionPassed(region, new class_243(-4, 1, 1), new class_243(0, 1, 1)));
    }

    @Test
    void checkpointsCountByDistinctIndex() {
        // Indexes 1, 1 and 2 make two distinct checkpoints, so two times are needed.
        Timing timing = timing(1, 1, 2);
        assertFalse(timing.allCheckpointsPassed());
        assertEquals(1, timing.getNextCheckpointIndex());
        timing.checkpointTimes.add(1000L);
        assertFalse(timing.allCheckpointsPassed());
        timing.checkpointTimes.add(2000L);
        assertTrue(timing.allCheckpointsPassed());
        // After two checkpoint times the next index is 3.
        assertEquals(3, timing.getNextCheckpointIndex());
        // A track with no checkpoints counts as all passed from the start.
        assertTrue(timing().allCheckpointsPassed());
        assertEquals(150, timing().calculateTimeSinceStart(103));
    }

    @Test
    void deltasCompareTheLapOrTheLastCheckpoint() {
        Timing timing = timing(1, 2);
        var compared = new ComparingTimingPacket(Map.of(1, 1500L), Optional.of(9000L));
        timing.checkpointTimes.add(1200L);
        // Delta here is compared minus own: 1500 - 1200 = 300.
        assertEquals(300L, timing.deltaTo(compared));
        timing.checkpointTimes.add(2600L);
        // The last checkpoint decides, and checkpoint 2 has no compared time.
        assertNull(timing.deltaTo(compared), "no compared time for checkpoint 2");
        timing.endTime = 9100L;
        // Once the lap ends the lap times are compared: 9000 - 9100 = -100.
        assertEquals(-100L, timing.deltaTo(compared));
        // With no compared lap time the delta is null even though checkpoint 1 has a compared
        // time.
        assertNull(timing.deltaTo(new ComparingTimingPacket(Map.of(1, 1500L), Optional.empty())));
    }
}
