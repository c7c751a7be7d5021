/*
 * Client-side hooks: init registers an empty client setup listener on the mod bus, and
 * sendClientHashes answers the server's hash request during login with this side's mod hashes.
 */
package tfar.modlocker;

import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.network.HandshakeHandler;
import net.minecraftforge.network.NetworkEvent;

import tfar.modlocker.network.C2SFileHashes;
import tfar.modlocker.network.PacketHandler;

public class ModLockerClient {

    public static void init(IEventBus bus) {
        bus.addListener(ModLockerClient::setup);
    }

    static void setup(FMLClientSetupEvent event) {

    }

    public static void sendClientHashes(HandshakeHandler handler, Supplier<NetworkEvent.Context> contextSupplier) {
        // Marks the request handled before replying; the reply reuses the same context, so it goes
        // back on the login exchange that asked for it.
        contextSupplier.get().setPacketHandled(true);
        PacketHandler.INSTANCE.reply(new C2SFileHashes(ModLockerForge.modHashes), contextSupplier.get());
    }
}
