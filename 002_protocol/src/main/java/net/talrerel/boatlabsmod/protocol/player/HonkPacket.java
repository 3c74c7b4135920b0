/*
 * Has no fields, so TalrerelCodec.empty supplies the codec: encoding yields an empty buffer, and
 * decoding reflectively calls the record's implicit public no-argument constructor.
 */
package net.talrerel.boatlabsmod.protocol.player;

import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;

/**
 * Tells that the player has honked.
 */
public record HonkPacket() implements TalrerelPacket<HonkPacket> {

    public static final TalrerelCodec<HonkPacket> CODEC = TalrerelCodec.empty(HonkPacket.class);

    public static final String ID = "player:honk";

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<HonkPacket> codec() {
        return CODEC;
    }

}
