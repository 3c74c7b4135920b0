/*
 * Builds a Track from one TrackPacket and checks how its regions come out: a region sent with
 * points becomes a PolygonalRegion, one sent without becomes a CuboidRegion, and getRegions and
 * forEachRegion group them by RegionType.
 */
package net.talrerel.boatlabsmod.track;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.talrerel.boatlabsmod.protocol.Vec;
import net.talrerel.boatlabsmod.protocol.track.TrackPacket;
import net.talrerel.boatlabsmod.region.CuboidRegion;
import net.talrerel.boatlabsmod.region.PolygonalRegion;
import net.talrerel.boatlabsmod.region.Region;
import net.talrerel.boatlabsmod.region.RegionType;

import org.junit.jupiter.api.Test;

class TrackTest {
    @Test
    void regionsAreBoxesWithoutPointsAndPolygonsWithThemGroupedByType() {
        // Corners are truncated toward zero, so -0.5, 63.9 and 1.7 become 0, 63 and 1 in the START
        // box below; flooring would give -1 for the first.
        Vec min = new Vec(-0.5f, 63.9f, 1.7f);
        Vec max = new Vec(4, 66, 5);
        Track track = new Track(new TrackPacket(1, true, List.of(
                new TrackPacket.Region(1, 2, 2, min, max, List.of(new Vec(0, 64, 0), new Vec(4, 64, 0), new Vec(4, 64, 4))),
                new TrackPacket.Region(2, 0, 0, min, max, List.of()),
                new TrackPacket.Region(3, 0, 9, min, max, List.of()),
                new TrackPacket.Region(4, 1, 2, min, max, List.of()))));

        assertTrue(track.timingAllowed);
        Region start = track.getRegions(RegionType.START).getFirst();
        assertEquals(new CuboidRegion(2, 0, RegionType.START, new class_2338(0, 63, 1), new class_2338(4, 66, 5)), start);
        List<Region> checkpoints = track.getRegions(RegionType.CHECKPOINT);
        assertEquals(List.of(1, 4), checkpoints.stream().map(Region::id).toList());
        assertEquals(List.of(new class_2338(0, 64, 0), new class_2338(4, 64, 0), new class_2338(4, 64, 4)), ((PolygonalRegion) checkpoints.getFirst()).points());
        assertInstanceOf(CuboidRegion.class, checkpoints.get(1));
        assertEquals(List.of(), track.getRegions(RegionType.END));

        List<Integer> visited = new ArrayList<>();
        track.forEachRegion(region -> visited.add(region.id()));
        // START region 2 was sent second but comes first, while checkpoints 1 and 4 keep their
        // packet order.
        assertEquals(List.of(2, 1, 4), visited);
    }
}
