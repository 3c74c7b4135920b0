/*
 * Carries one on/off flag, written by Netty as a single byte of 1 or 0. The codec's encoder is
 * write, which fills a fresh buffer, and its decoder is the buffer constructor, which reads that
 * byte back as a boolean.
 */
package net.talrerel.boatlabsmod.protocol.ghost;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

/**
 * Turns collision with ghost boats on or off.
 */
public record GhostCollisionPacket(
       boolean enabled
) implements TalrerelPacket<GhostCollisionPacket> {

    public static final TalrerelCodec<GhostCollisionPacket> CODEC = new TalrerelCodec<>(
            GhostCollisionPacket::write,
            GhostCollisionPacket::new
    );

    public static final String ID = "ghost:collision";

    public GhostCollisionPacket(TalrerelByteBuf byteBuf) {
        this(byteBuf.readBoolean());
    }

    /**
     * Package-private, so outside code encodes only through CODEC.
     */
    TalrerelByteBuf write() {
        TalrerelByteBuf byteBuf = new TalrerelByteBuf();
        byteBuf.writeBoolean(enabled);
        return byteBuf;
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<GhostCollisionPacket> codec() {
        return CODEC;
    }

}
