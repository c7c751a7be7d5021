// Stand-in for Forge's HandshakeHandler: wraps a login message's consumer.
package net.minecraftforge.network;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

public class HandshakeHandler {
    public interface TriConsumer<A, B, C> {
        void accept(A a, B b, C c);
    }

    public static <M> BiConsumer<M, Supplier<NetworkEvent.Context>> biConsumerFor(TriConsumer<HandshakeHandler, M, Supplier<NetworkEvent.Context>> consumer) {
        return (message, context) -> consumer.accept(new HandshakeHandler(), message, context);
    }

    public static <M> BiConsumer<M, Supplier<NetworkEvent.Context>> indexFirst(TriConsumer<HandshakeHandler, M, Supplier<NetworkEvent.Context>> consumer) {
        return biConsumerFor(consumer);
    }
}
