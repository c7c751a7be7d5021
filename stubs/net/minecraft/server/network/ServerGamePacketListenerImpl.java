// Stand-in for Minecraft's ServerGamePacketListenerImpl: only its connection.
package net.minecraft.server.network;

import net.minecraft.network.Connection;

public class ServerGamePacketListenerImpl {
    public Connection f_9742_;
}
