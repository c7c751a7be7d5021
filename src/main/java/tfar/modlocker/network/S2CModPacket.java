/*
 * A message received by the client, handled with the connection it arrived on.
 */
package tfar.modlocker.network;

import net.minecraft.network.Connection;

public interface S2CModPacket extends ModPacket{
    void handleClient(Connection networkManager);
}
