package net.talrerel.boatlabsmod.region;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * points outline the region in the XZ plane in order, and the Y range comes from minP and maxP.
 * The list must not be empty.
 */
public record PolygonalRegion(int id, int index, RegionType regionType, class_2338 minP, class_2338 maxP, List<class_2338> points) implements Region {
    @Override
    public boolean contains(class_243 pos) {
        // The top limit includes maxP's block, the same as CuboidRegion.
        if (pos.field_1351 > maxP.method_10264() + 1) {
            return false;
        }

        if (pos.field_1351 < minP.method_10264()) {
            return false;
        }

        // Compute crossings and edge cases
        boolean isInside = false;

        // Get the first point of the line segment
        int pointCount = points.size();
        // Starting from the last point means the closing edge, from the last point back to the
        // first, is also tested.
        int oldPointX = points.get(pointCount - 1).method_10263();
        int oldPointZ = points.get(pointCount - 1).method_10260();

        for (int i = 0; i < pointCount; i++) {
            int newPointX = points.get(i).method_10263();
            int newPointZ = points.get(i).method_10260();

            // Check if the point is equal to either endpoint
            if ((newPointX == pos.field_1352) && (newPointZ == pos.field_1350)) {
                // The point is on one of the edges of the region
                return true;
            }

            // Swap the values so that the old position is lower than the new position
            int lineEndX1;
            int lineEndX2;
            int lineEndZ1;
            int lineEndZ2;
            // Orders each edge by X so that lineEndX1 <= lineEndX2, and the range check and sign
            // test below depend on that. A vertical edge always lands in the collinear branch,
            // because both factors become 0.
            if (newPointX > oldPointX) {
                lineEndX1 = oldPointX;
                lineEndX2 = newPointX;
                lineEndZ1 = oldPointZ;
                lineEndZ2 = newPointZ;
            }
            else {
                lineEndX1 = newPointX;
                lineEndX2 = oldPointX;
                lineEndZ1 = newPointZ;
                lineEndZ2 = oldPointZ;
            }

            // Perform a quick check to see if the point is in the correct range for a line.
            // If it is, then check if the point lies along the line formed by the endpoints.
            if ((lineEndX1 <= pos.field_1352) && (pos.field_1352 <= lineEndX2)) {
                // If the point is collinear with the line and lies between its endpoints,
                // it is on the edge of the region and counts as inside.
                long directionCheck = (((long) pos.field_1350 - lineEndZ1) * (lineEndX2 - lineEndX1)) -
                        ((long) lineEndZ2 - lineEndZ1) * (long) (pos.field_1352 - lineEndX1);

                // Zero means the point lies on the infinite line through the edge.
                if (directionCheck == 0) {
                    // This is true when the point's Z lies between the two endpoint Zs, whichever
                    // of them is larger.
                    if ((lineEndZ1 <= pos.field_1350) == (pos.field_1350 <= lineEndZ2)) {
                        return true;
                    }
                } else if (directionCheck < 0) {
                    // Ignore points on the vertices when checking for intersections.
                    if (lineEndX1 != pos.field_1352) {
                        // A negative sign means a ray from the point toward +Z crosses this edge,
                        // so the parity flips. Skipping lineEndX1 keeps a shared vertex from being
                        // counted for both of its edges.
                        isInside = !isInside;
                    }
                }
            }

            // The current vertex becomes the start of the next edge.
            oldPointX = newPointX;
            oldPointZ = newPointZ;
        }

        // An odd number of crossings means the point is inside.
        return isInside;
    }
}
