/*
 * A message received by the server, handled with the connection it arrived on.
 */
package tfar.modlocker.network;

import net.minecraft.network.Connection;

public interface C2SModPacket extends ModPacket{
    void handleServer(Connection connection);
}
