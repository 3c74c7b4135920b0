package net.talrerel.boatlabsmod.region;

import java.util.Arrays;
import java.util.Optional;

/**
 * The kind of a track region. The id is the number the protocol carries for it.
 */
public enum RegionType {
    START(0),
    END(1),
    CHECKPOINT(2);

    public final int id;

    RegionType(final int id) {
        this.id = id;
    }

    public static Optional<RegionType> fromId(final int id) {
        return Arrays.stream(values()).filter(type -> type.id == id).findFirst();
    }
}
