/*
 * Sets up the login channel that exchanges hashes. During login the server sends
 * S2CRequestHashesPacket, the client answers through ModLockerClient.sendClientHashes with a
 * C2SFileHashes, and the server validates that answer. All registration happens in the static
 * initializer. The class must therefore be loaded, which registerPackets does, before the login
 * handshake needs these messages.
 */
package tfar.modlocker.network;

import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.HandshakeHandler;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import tfar.modlocker.Constants;
import tfar.modlocker.ModLockerClient;

public class PacketHandler {
    public static final ResourceLocation ID = new ResourceLocation(Constants.MOD_ID,"abc");
    /**
     * Both sides must report this same version string, because the channel's acceptance tests
     * compare the remote version against it with equals.
     */
    final static String PROTOCOL = "0";

    public static SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(ID,
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    static {
        // markAsLoginPacket has the handshake send this request to each connecting client; the
        // decoder builds a fresh empty packet because write sends no data.
        INSTANCE.messageBuilder(S2CRequestHashesPacket.class,1, NetworkDirection.LOGIN_TO_CLIENT)
                .markAsLoginPacket()
                .loginIndex(S2CRequestHashesPacket::getLoginIndex,S2CRequestHashesPacket::setLoginIndex)
                .encoder(S2CRequestHashesPacket::write)
                .decoder(buf -> new S2CRequestHashesPacket())
                .consumerNetworkThread(HandshakeHandler.biConsumerFor((handler,s2CRequestHashesPacket,context) ->
                        ModLockerClient.sendClientHashes(handler,context)))
                .add();

        // Discriminators 0 and 1 must stay distinct and identical on both sides, since they
        // identify each message on the wire.
        INSTANCE.messageBuilder(C2SFileHashes.class,0, NetworkDirection.LOGIN_TO_SERVER)
                .loginIndex(C2SFileHashes::getLoginIndex,C2SFileHashes::setLoginIndex)
                .encoder(C2SFileHashes::write)
                .decoder(C2SFileHashes::new)
                .consumerNetworkThread(HandshakeHandler.indexFirst((handler,c2SFileHashes,context) -> {
                    context.get().setPacketHandled(true);
                    c2SFileHashes.handleServer(context.get().getNetworkManager());
                }))
                .noResponse()
                .add();
    }

    /**
     * Has no body; calling it forces the static initializer above to run.
     */
    public static void registerPackets() {}

    public static <MSG> void sendToClient(MSG packet, ServerPlayer player) {
        // Sends in the play-phase direction, unlike the login-phase messages registered above.
        INSTANCE.sendTo(packet, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    public static <MSG> void sendToServer(MSG packet, Connection pendingConnection) {
        // Uses the login direction, so the connection must still be in the login phase.
        INSTANCE.sendTo(packet, pendingConnection, NetworkDirection.LOGIN_TO_SERVER);
    }
}
