package net.talrerel.boatlabsmod.protocol.timing;

import io.netty.buffer.Unpooled;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

public record CancelTimingPacket() implements TalrerelPacket<CancelTimingPacket> {

    public static final TalrerelCodec<CancelTimingPacket> CODEC = new TalrerelCodec<>(CancelTimingPacket::write, CancelTimingPacket::new);
    public static final String ID = "timing:cancel_timing";

    /**
     * The buffer is ignored; nothing is read.
     */
    public CancelTimingPacket(TalrerelByteBuf byteBuf) {
        this();
    }

    /**
     * No payload. Netty's shared EMPTY_BUFFER has zero capacity, so adding a field means switching
     * to a fresh TalrerelByteBuf first.
     */
    public TalrerelByteBuf write() {
        return new TalrerelByteBuf(Unpooled.EMPTY_BUFFER);
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<CancelTimingPacket> codec() {
        return CODEC;
    }

}
