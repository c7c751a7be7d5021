// Stand-in for the game with Forge: loads the mod as "server PORT" or "client PORT" and runs the login on 127.0.0.1.
package host;

import io.netty.buffer.Unpooled;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

import tfar.modlocker.ModLockerForge;
import tfar.modlocker.network.PacketHandler;

public class Game {
    static final int LOGGED_IN = -2;

    public static void main(String[] args) throws Exception {
        boolean server = args[0].equals("server");
        int port = Integer.parseInt(args[1]);
        FMLEnvironment.dist = server ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        // Forge finds @Mod classes by scanning and constructs them itself; this host builds the
        // mod directly, then posts the setup events by hand, the client event only when run as
        // client.
        new ModLockerForge();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.post(new FMLCommonSetupEvent());
        if (!server) {
            bus.post(new FMLClientSetupEvent());
            Connection connection = new Connection(new Socket(InetAddress.getLoopbackAddress(), port));
            PacketHandler.INSTANCE.receive(connection);
            FriendlyByteBuf outcome = connection.read();
            System.out.println(outcome.buf.readInt() == LOGGED_IN ? "Logged in" : "Disconnected: " + outcome.m_130277_());
            return;
        }
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        while (true) {
            Connection connection = new Connection(listener.accept());
            PacketHandler.INSTANCE.sendLoginPackets(connection);
            PacketHandler.INSTANCE.receive(connection);
            if (connection.disconnectReason == null) {
                connection.send(new FriendlyByteBuf(Unpooled.buffer().writeInt(LOGGED_IN)));
                System.out.println("Client logged in");
            } else {
                System.out.println("Client disconnected: " + connection.disconnectReason.getString());
            }
        }
    }
}
