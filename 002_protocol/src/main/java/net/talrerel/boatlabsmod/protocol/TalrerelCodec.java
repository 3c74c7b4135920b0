/*
 * Pairs an encoder that turns a packet into a new buffer with a decoder that builds one from a
 * buffer; empty() writes nothing and decodes by reflectively calling the class's public
 * no-argument constructor, wrapping any failure in RuntimeException.
 */
package net.talrerel.boatlabsmod.protocol;

import java.util.function.Function;

public record TalrerelCodec<T>(
        Function<T, TalrerelByteBuf> encoder,
        Function<TalrerelByteBuf, T> decoder
) {

    public static <T> TalrerelCodec<T> empty(Class<T> packetClass) {
        return new TalrerelCodec<>(
                t -> new TalrerelByteBuf(),
                (bb) -> {
                    try {
                        return packetClass.getConstructor().newInstance();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
        );
    }

}
