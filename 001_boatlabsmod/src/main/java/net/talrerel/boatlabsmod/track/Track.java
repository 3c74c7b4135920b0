/*
 * Builds a track from a track packet: its id, whether timing is allowed, and its regions grouped
 * by region type. Each packet region whose type id is known becomes a cuboid region when it has no
 * points, or a polygonal region that keeps both its min and max corners and its point list. Groups
 * are lists kept in packet order. Coordinates are cast to int, which truncates toward zero, so 2.9
 * becomes 2 and -0.5 becomes 0. Callers read regions either by one type or by walking every region
 * across all types.
 */
package net.talrerel.boatlabsmod.track;

import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.talrerel.boatlabsmod.protocol.track.TrackPacket;
import net.talrerel.boatlabsmod.region.CuboidRegion;
import net.talrerel.boatlabsmod.region.PolygonalRegion;
import net.talrerel.boatlabsmod.region.Region;
import net.talrerel.boatlabsmod.region.RegionType;
import net.minecraft.class_2338;

public final class Track {

    private final int id;

    public final boolean timingAllowed;

    /**
     * An EnumMap iterates in the enum's declaration order, so that order decides the order of the
     * groups that forEachRegion visits.
     */
    public final Map<RegionType, List<Region>> regions = new EnumMap<>(RegionType.class);

    public Track(TrackPacket trackPacket) {
        this.id = trackPacket.id();
        this.timingAllowed = trackPacket.timingAllowed();

        trackPacket
                .regions()
                .forEach(packetRegion -> {
                    Optional<RegionType> regionType = RegionType.fromId(packetRegion.regionType());

                    // Regions with an unknown type id are skipped without any error.
                    if (regionType.isEmpty()) {
                        return;
                    }

                    // A list is created only the first time a type appears, so a type with no
                    // regions has no key in the map.
                    List<Region> regionList = this.regions.computeIfAbsent(regionType.get(), type -> new LinkedList<>());

                    Region newRegion;
                    // An empty point list is what selects the box shape; any points at all make
                    // the region polygonal.
                    if (packetRegion.points().isEmpty()) {
                        newRegion = new CuboidRegion(
                                packetRegion.id(),
                                packetRegion.index(),
                                regionType.get(),
                                new class_2338(
                                        (int) packetRegion.minPoint().x(),
                                        (int) packetRegion.minPoint().y(),
                                        (int) packetRegion.minPoint().z()
                                ),
                                new class_2338(
                                        (int) packetRegion.maxPoint().x(),
                                        (int) packetRegion.maxPoint().y(),
                                        (int) packetRegion.maxPoint().z()
                                )
                        );
                    } else {
                        newRegion = new PolygonalRegion(
                                packetRegion.id(),
                                packetRegion.index(),
                                regionType.get(),
                                new class_2338(
                                        (int) packetRegion.minPoint().x(),
                                        (int) packetRegion.minPoint().y(),
                                        (int) packetRegion.minPoint().z()
                                ),
                                new class_2338(
                                        (int) packetRegion.maxPoint().x(),
                                        (int) packetRegion.maxPoint().y(),
                                        (int) packetRegion.maxPoint().z()
                                ),
                                packetRegion
                                        .points()
                                        .stream()
                                        .map(vec -> new class_2338((int) vec.x(), (int) vec.y(), (int) vec.z()))
                                        .toList()
                        );
                    }

                    regionList.add(newRegion);
                });
    }

    public List<Region> getRegions(RegionType type) {
        // A type with no regions yields an immutable empty list rather than null, so callers must
        // not add to the result.
        return this.regions.getOrDefault(type, List.of());
    }

    public void forEachRegion(Consumer<Region> consumer){
        // Regions are visited group by group, and within a group in the order they came in the
        // packet.
        for (var entry : this.regions.entrySet()) {
            for (var region : entry.getValue()) {
                consumer.accept(region);
            }
        }
    }
}
