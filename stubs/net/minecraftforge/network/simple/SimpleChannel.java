// Stand-in for Forge's SimpleChannel: keeps each message's codec and consumer; a frame is the message id, then its fields.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Integer, MessageBuilder> messages = new HashMap<>();

    /**
     * The direction is ignored, whereas Forge uses it to limit where the message may travel.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id);
    }

    public void sendTo(Object message, Connection connection, NetworkDirection direction) {
        for (MessageBuilder builder : messages.values()) {
            if (builder.type == message.getClass()) {
                // The id goes out as a four-byte int, where Forge writes a single byte.
                FriendlyByteBuf frame = new FriendlyByteBuf(Unpooled.buffer().writeInt(builder.id));
                builder.encoder.accept(message, frame);
                connection.send(frame);
            }
        }
    }

    public void reply(Object message, NetworkEvent.Context context) {
        sendTo(message, context.getNetworkManager(), null);
    }

    // For the host: as Forge does, sends a new instance of each login message to a client that connects.
    public void sendLoginPackets(Connection connection) throws ReflectiveOperationException {
        for (MessageBuilder builder : messages.values()) {
            if (builder.loginPacket) sendTo(builder.type.getConstructor().newInstance(), connection, null);
        }
    }

    // For the host: reads a frame, decodes it and hands it to its message's consumer.
    public void receive(Connection connection) throws IOException {
        FriendlyByteBuf frame = connection.read();
        MessageBuilder builder = messages.get(frame.buf.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context(connection);
        builder.consumer.accept(builder.decoder.apply(frame), (Supplier<NetworkEvent.Context>) () -> context);
    }

    public class MessageBuilder<M> {
        final Class<M> type;
        final int id;
        boolean loginPacket;
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> markAsLoginPacket() {
            loginPacket = true;
            return this;
        }

        /**
         * Does nothing here; Forge uses these to carry the login index through the handshake.
         */
        public MessageBuilder<M> loginIndex(ToIntFunction<M> getter, BiConsumer<M, Integer> setter) {
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Forge runs this consumer on the network thread; here it runs on whichever thread calls
         * receive.
         */
        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public MessageBuilder<M> noResponse() {
            return this;
        }

        public void add() {
            messages.put(id, this);
        }
    }
}
