/*
 * Reports a region pass: a type, an index and the time since start. CODEC pairs write with the
 * buffer constructor, so both sides must handle the three fields in one shared order.
 */
package net.talrerel.boatlabsmod.protocol.timing;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

public record RegionPassedPacket(int type, int index, long timeSinceStart) implements TalrerelPacket<RegionPassedPacket> {

    public static final TalrerelCodec<RegionPassedPacket> CODEC = new TalrerelCodec<>(RegionPassedPacket::write, RegionPassedPacket::new);
    public static final String ID = "timing:region_pass";

    public RegionPassedPacket(TalrerelByteBuf byteBuf) {
        this(
                byteBuf.readByte(),
                byteBuf.readVarInt(),
                byteBuf.readVarLong()
        );
    }

    TalrerelByteBuf write() {
        TalrerelByteBuf byteBuf = new TalrerelByteBuf();

        // The type goes out as a single byte while index and time use variable-length encoding, so
        // the reader must use readByte for it.
        byteBuf.writeByte(type);
        byteBuf.writeVarInt(index);
        byteBuf.writeVarLong(timeSinceStart);

        return byteBuf;
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<RegionPassedPacket> codec() {
        return CODEC;
    }

}
