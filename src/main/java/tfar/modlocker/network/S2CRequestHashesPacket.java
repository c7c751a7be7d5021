/*
 * An empty server-to-client request that asks the client for its file hashes. It writes no data
 * and its client handler does nothing, because the reply is sent from the handshake consumer in
 * PacketHandler.
 */
package tfar.modlocker.network;

import java.util.function.IntSupplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;

public class S2CRequestHashesPacket implements S2CModPacket, IntSupplier {

    /**
     * A shared instance; the channel's decoder creates new instances instead.
     */
    public final static  S2CRequestHashesPacket INSTANCE = new S2CRequestHashesPacket();

    /**
     * The login index assigned by the channel, so the client's reply can be matched to this
     * request.
     */
    private int loginIndex;

    void setLoginIndex(int loginIndex) {
        this.loginIndex = loginIndex;
    }

    int getLoginIndex() {
        return loginIndex;
    }
    @Override
    public void handleClient(Connection networkManager) {

    }

    @Override
    public void write(FriendlyByteBuf to) {

    }

    @Override
    public int getAsInt() {
        return 0;
    }
}
