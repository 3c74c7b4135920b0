/*
 * Checks Region.contains on cuboid and polygonal regions built from block positions, and the
 * cuboid's center. Boxes cover their max block wholly, and a polygon counts its edges and vertices
 * as inside and is bounded in Y.
 */
package net.talrerel.boatlabsmod.region;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class RegionTest {
    private static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    private static boolean in(Region region, double x, double y, double z) {
        return region.contains(new class_243(x, y, z));
    }

    @Test
    void boxesHoldTheirMaxBlockWholly() {
        Region box = new CuboidRegion(1, 0, RegionType.START, pos(0, 64, 0), pos(2, 64, 2));
        // Blocks 0..2 cover coordinates 0..3 in x and z, and the single Y block 64 covers 64..65,
        // so 3.01, 63.9 and 65.1 are outside.
        assertTrue(in(box, 0, 64, 0) && in(box, 3, 65, 3) && in(box, 1.5, 64.5, 1.5));
        assertFalse(in(box, -0.01, 64, 1) || in(box, 3.01, 64, 1) || in(box, 1, 63.9, 1) || in(box, 1, 65.1, 1) || in(box, 1, 64, 3.01));
        assertEquals(pos(1, 64, 1), box.center());
        // Corners may come in either order; the expected center matches (-1 + -4) / 2 = -2 and (1
        // + 4) / 2 = 2 under Java integer division.
        assertEquals(pos(-2, 0, 2), new CuboidRegion(1, 0, RegionType.END, pos(-1, 0, 1), pos(-4, 0, 4)).center());
    }

    @Test
    void polygonsCountEdgesAndVerticesAsInside() {
        // an L: the square 0..4 without its corner 2..4, 2..4
        Region l = new PolygonalRegion(1, 1, RegionType.CHECKPOINT, pos(0, 64, 0), pos(4, 64, 4),
                List.of(pos(0, 64, 0), pos(4, 64, 0), pos(4, 64, 2), pos(2, 64, 2), pos(2, 64, 4), pos(0, 64, 4)));
        assertTrue(in(l, 1, 64, 1) && in(l, 3, 64.5, 1) && in(l, 1, 65, 3));
        // Points exactly on an edge count as inside.
        assertTrue(in(l, 2, 64, 0) && in(l, 4, 64, 1) && in(l, 3, 64, 2), "on an edge");
        assertTrue(in(l, 4, 64, 2) && in(l, 2, 64, 4) && in(l, 0, 64, 0), "on a vertex");
        // (3, 3) lies in the removed corner of the L.
        assertFalse(in(l, 3, 64, 3) || in(l, 5, 64, 1) || in(l, -1, 64, 1) || in(l, 1, 64, 5));
        // The Y range is the single block 64, so 64..65.
        assertFalse(in(l, 1, 65.1, 1) || in(l, 1, 63.9, 1), "outside the Y range");
    }
}
