/*
 * Has no fields: write returns a buffer wrapping an empty copied array, and the buffer constructor
 * ignores its argument, so encoding and decoding move no bytes.
 */
package net.talrerel.boatlabsmod.protocol.recording;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

/**
 * Clears the recording.
 */
public record RecordingClearPacket() implements TalrerelPacket<RecordingClearPacket> {

    public static final TalrerelCodec<RecordingClearPacket> CODEC = new TalrerelCodec<>(
            RecordingClearPacket::write,
            RecordingClearPacket::new
    );

    public static final String ID = "recording:clear";

    /**
     * The parameter exists only so that RecordingClearPacket::new fits the codec's Function
     * decoder; nothing is read from it.
     */
    public RecordingClearPacket(TalrerelByteBuf byteBuf) {
        this();
    }

    TalrerelByteBuf write() {
        return new TalrerelByteBuf(new byte[] {});
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<RecordingClearPacket> codec() {
        return CODEC;
    }

}
