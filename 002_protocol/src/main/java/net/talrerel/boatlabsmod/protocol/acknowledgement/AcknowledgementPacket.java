/*
 * Carries a protocol version as a single varint. The codec's encoder is write, which fills a fresh
 * buffer, and its decoder is the buffer constructor, which reads the same varint back. A version
 * of 300 takes two bytes.
 */
package net.talrerel.boatlabsmod.protocol.acknowledgement;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

public record AcknowledgementPacket(
        int version
) implements TalrerelPacket<AcknowledgementPacket> {

    public static final TalrerelCodec<AcknowledgementPacket> CODEC = new TalrerelCodec<>(
            AcknowledgementPacket::write,
            AcknowledgementPacket::new
    );

    public static final String ID = "acknowledgement:acknowledgement";

    public AcknowledgementPacket(TalrerelByteBuf byteBuf) {
        this(byteBuf.readVarInt());
    }

    /**
     * Private, but still reachable through the method reference in CODEC.
     */
    private TalrerelByteBuf write() {
        TalrerelByteBuf byteBuf = new TalrerelByteBuf();
        byteBuf.writeVarInt(version);
        return byteBuf;
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<AcknowledgementPacket> codec() {
        return CODEC;
    }

}
