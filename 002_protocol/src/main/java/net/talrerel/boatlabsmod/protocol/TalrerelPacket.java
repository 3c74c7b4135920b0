package net.talrerel.boatlabsmod.protocol;

public interface TalrerelPacket<T> {

    /**
     * As an interface field, this is implicitly public static final.
     */
    int PROTOCOL_VERSION = 0;

    /**
     * @return the identifier of this packet, for example `player:honk`
     */
    String identifier();

    TalrerelCodec<T> codec();

}
