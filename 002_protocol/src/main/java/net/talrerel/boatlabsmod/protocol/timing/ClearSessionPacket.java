package net.talrerel.boatlabsmod.protocol.timing;

import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

public record ClearSessionPacket() implements TalrerelPacket<ClearSessionPacket> {

    /**
     * There are no fields, so the codec comes from TalrerelCodec.empty rather than from a write
     * method and a buffer constructor.
     */
    public static final TalrerelCodec<ClearSessionPacket> CODEC = TalrerelCodec.empty(ClearSessionPacket.class);
    public static final String ID = "timing:clear_session";

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<ClearSessionPacket> codec() {
        return CODEC;
    }

}
