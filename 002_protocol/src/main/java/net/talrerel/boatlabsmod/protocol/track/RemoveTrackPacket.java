/*
 * Signals that a track should be removed; the packet has no fields, so encoding and decoding move
 * no data.
 */
package net.talrerel.boatlabsmod.protocol.track;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

public record RemoveTrackPacket() implements TalrerelPacket<RemoveTrackPacket> {

    public static final TalrerelCodec<RemoveTrackPacket> CODEC = new TalrerelCodec<>(RemoveTrackPacket::write, RemoveTrackPacket::new);
    public static final String ID = "track:remove";

    public RemoveTrackPacket(TalrerelByteBuf byteBuf) {
        this();
    }

    /**
     * Returns a new buffer rather than a shared empty one, so a field could be written here
     * directly.
     */
    TalrerelByteBuf write() {
        return new TalrerelByteBuf();
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<RemoveTrackPacket> codec() {
        return CODEC;
    }

}
