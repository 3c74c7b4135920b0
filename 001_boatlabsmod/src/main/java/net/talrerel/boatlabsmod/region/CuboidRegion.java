/*
 * Axis-aligned box region whose contains test treats minP and maxP as inclusive block corners.
 */
package net.talrerel.boatlabsmod.region;

import net.minecraft.class_2338;
import net.minecraft.class_243;

public record CuboidRegion(int id, int index, RegionType regionType, class_2338 minP, class_2338 maxP) implements Region {
    @Override
    public boolean contains(class_243 pos) {
        // Each upper bound adds one so the whole last block counts, e.g. a max of 5 admits 6.0.
        return pos.field_1352 >= minP.method_10263() && pos.field_1352 <= maxP.method_10263() + 1 &&
                pos.field_1350 >= minP.method_10260() && pos.field_1350 <= maxP.method_10260() + 1 &&
                pos.field_1351 >= minP.method_10264() && pos.field_1351 <= maxP.method_10264() + 1;
    }
}
