// Stand-in for Forge's NetworkEvent: the context a message's consumer gets.
package net.minecraftforge.network;

import net.minecraft.network.Connection;

public class NetworkEvent {
    public static class Context {
        private final Connection connection;

        public Context(Connection connection) {
            this.connection = connection;
        }

        public void setPacketHandled(boolean handled) {
        }

        public Connection getNetworkManager() {
            return connection;
        }
    }
}
