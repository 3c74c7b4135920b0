// Stand-in for Fabric API: ClientPlayNetworking: payloads go through their registered codecs to and from the host's connection.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> receivers = new HashMap<>();
    /** Host side: takes each sent payload's id and bytes; null while not connected. */
    public static BiConsumer<class_2960, class_2540> connection;

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return receivers.putIfAbsent(id.id(), handler) == null;
    }

    public static void send(class_8710 payload) {
        if (connection == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_2540 buf = new class_2540();
        PayloadTypeRegistry.playC2S().get(payload.method_56479().id()).encode(buf, payload);
        connection.accept(payload.method_56479().id(), buf);
    }

    /** Host side: the server's payload bytes are decoded by the registered codec and handed to the receiver. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_2960 id, class_2540 buf) {
        T payload = PayloadTypeRegistry.playS2C().<T>get(id).decode(buf);
        var handler = (PlayPayloadHandler<T>) receivers.get(id);
        if (handler != null) {
            handler.receive(payload, new Context() {});
        }
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
    }
}
