/*
 * Sends a whole track: its id, whether timing is allowed, and a list of regions, each with an id,
 * index, type, min and max point, and a list of points. Each Region writes into the packet's
 * single buffer, so the list is encoded inline.
 */
package net.talrerel.boatlabsmod.protocol.track;

import java.util.List;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;
import net.talrerel.boatlabsmod.protocol.Vec;

public record TrackPacket(int id, boolean timingAllowed, List<Region> regions) implements TalrerelPacket<TrackPacket> {

    public static final TalrerelCodec<TrackPacket> CODEC = new TalrerelCodec<>(TrackPacket::write, TrackPacket::new);
    public static final String ID = "track:track";

    public TrackPacket(TalrerelByteBuf byteBuf) {
        // Arguments are evaluated left to right, so fields are read in the order write emits them;
        // readList calls the Region constructor per element on this buffer.
        this(
                byteBuf.readVarInt(),
                byteBuf.readBoolean(),
                byteBuf.readList(TrackPacket.Region::new)
        );
    }

    TalrerelByteBuf write() {
        TalrerelByteBuf byteBuf = new TalrerelByteBuf();

        byteBuf.writeVarInt(id);
        byteBuf.writeBoolean(timingAllowed);
        byteBuf.writeList(regions, region -> region.write(byteBuf));

        return byteBuf;
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<TrackPacket> codec() {
        return CODEC;
    }

    public record Region(int id, int index, int regionType, Vec minPoint, Vec maxPoint, List<Vec> points) {

        Region(TalrerelByteBuf byteBuf) {
            this(
                    byteBuf.readVarInt(),
                    byteBuf.readVarInt(),
                    byteBuf.readVarInt(),
                    byteBuf.readVec(),
                    byteBuf.readVec(),
                    byteBuf.readList(byteBuf::readVec)
            );
        }

        /**
         * No tags separate the fields, so this order must stay in step with the Region constructor
         * above: id, index, type, the two points, then the points list.
         */
        void write(TalrerelByteBuf byteBuf) {
            byteBuf.writeVarInt(id);
            byteBuf.writeVarInt(index);
            byteBuf.writeVarInt(regionType);
            byteBuf.writeVec(minPoint);
            byteBuf.writeVec(maxPoint);
            byteBuf.writeList(points, byteBuf::writeVec);
        }

    }

}
