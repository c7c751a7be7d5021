// Stand-in for Minecraft's ServerPlayer: only its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayer {
    public ServerGamePacketListenerImpl f_8906_;
}
