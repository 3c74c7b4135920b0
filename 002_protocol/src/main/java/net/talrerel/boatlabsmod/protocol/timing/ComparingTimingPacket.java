/*
 * Carries comparison timings, checkpoint times keyed by integer index plus an optional lap time.
 * The buffer constructor and write are the two halves of CODEC, and identifier and codec let the
 * protocol layer reach that pair through ID.
 */
package net.talrerel.boatlabsmod.protocol.timing;

import java.util.Map;
import java.util.Optional;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

public record ComparingTimingPacket(Map<Integer, Long> checkpointTimes, Optional<Long> lapTime) implements TalrerelPacket<ComparingTimingPacket> {

    public static final TalrerelCodec<ComparingTimingPacket> CODEC = new TalrerelCodec<>(ComparingTimingPacket::write, ComparingTimingPacket::new);
    public static final String ID = "timing:comparing_timing";

    /**
     * Java evaluates constructor arguments left to right, so the map is read before the optional,
     * matching the order write puts them on the wire.
     */
    public ComparingTimingPacket(TalrerelByteBuf byteBuf) {
        this(
                byteBuf.readMap(byteBuf::readVarInt, byteBuf::readVarLong),
                byteBuf.readOptional(byteBuf::readVarLong)
        );
    }

    TalrerelByteBuf write() {
        TalrerelByteBuf byteBuf = new TalrerelByteBuf();

        byteBuf.writeMap(checkpointTimes, byteBuf::writeVarInt, byteBuf::writeVarLong);
        byteBuf.writeOptional(lapTime, byteBuf::writeVarLong);

        return byteBuf;
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<ComparingTimingPacket> codec() {
        return CODEC;
    }

}
