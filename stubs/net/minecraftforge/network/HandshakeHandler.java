// Stand-in for Forge's HandshakeHandler: wraps a login message's consumer.
package net.minecraftforge.network;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class HandshakeHandler {
    public interface TriConsumer<M> {
        void accept(HandshakeHandler handler, M message, Supplier<NetworkEvent.Context> context);
    }

    public static <M> BiConsumer<M, Supplier<NetworkEvent.Context>> biConsumerFor(TriConsumer<M> consumer) {
        // Builds a fresh handler for each message, where Forge takes the one attached to the
        // connection.
        return (message, context) -> consumer.accept(new HandshakeHandler(), message, context);
    }

    public static <M> BiConsumer<M, Supplier<NetworkEvent.Context>> indexFirst(TriConsumer<M> consumer) {
        return biConsumerFor(consumer);
    }
}
