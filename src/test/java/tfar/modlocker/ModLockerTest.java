/*
 * Tests for the mod hash lock, in two parts. The first points the game directory at a temporary
 * folder, writes jars, posts common setup and checks the SHA-512 lists ModLockerForge publishes.
 * The second joins a client and a server Connection over a loopback socket pair and sets the
 * static hash lists directly. It then drives each login message by hand with
 * PacketHandler.INSTANCE.receive, so the order of sends and receives decides which side reads
 * which frame.
 */
package tfar.modlocker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tfar.modlocker.network.C2SFileHashes;
import tfar.modlocker.network.PacketHandler;
import tfar.modlocker.network.S2CRequestHashesPacket;

public class ModLockerTest {
    /**
     * A fresh folder for each test, deleted afterwards, so mods and allowed_clientside start out
     * empty.
     */
    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    /**
     * Files.writeString stores UTF-8, which matches these default-charset bytes because the
     * contents are ASCII.
     */
    static String sha512(String content) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(content.getBytes()));
    }

    @Test
    public void setupHashesModsAndAllowedClientside() throws Exception {
        Path root = gameDir.getRoot().toPath();
        // FMLPaths reads the game directory from this property on every call.
        System.setProperty("gameDir", root.toString());
        Files.createDirectory(root.resolve("mods"));
        Files.writeString(root.resolve("mods/a.jar"), "a");
        Files.writeString(root.resolve("mods/b.jar"), "b");
        new ModLockerForge();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.post(new FMLCommonSetupEvent());
        // Compared in sorted order, so the result does not depend on the order the directory is
        // listed in.
        assertEquals(Stream.of(sha512("a"), sha512("b")).sorted().toList(), ModLockerForge.modHashes);
        assertTrue(Files.isDirectory(root.resolve("allowed_clientside")));
        assertEquals(List.of(), ModLockerForge.allowedClientsideModHashes);

        Files.writeString(root.resolve("allowed_clientside/c.jar"), "c");
        // A second post rescans the folders, so c.jar, written after the first setup, is picked
        // up.
        bus.post(new FMLCommonSetupEvent());
        assertEquals(List.of(sha512("c")), ModLockerForge.allowedClientsideModHashes);
    }

    @Test
    public void loginKeepsApprovedClientsAndDisconnectsOthers() throws Exception {
        // Port 0 picks a free port, and the backlog of one holds the client's connection until
        // accept.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort())) {
            Connection client = new Connection(socket);
            Connection server = new Connection(listener.accept());
            ModLockerForge.modHashes = List.of("serverMod");
            ModLockerForge.allowedClientsideModHashes = List.of("clientside");

            PacketHandler.sendToServer(new C2SFileHashes(List.of("serverMod", "clientside")), client);
            PacketHandler.INSTANCE.receive(server);
            // A null reason means the server accepted both hashes, "clientside" only by way of the
            // allowed list.
            assertNull(server.disconnectReason);

            ServerPlayer player = new ServerPlayer();
            player.f_8906_ = new ServerGamePacketListenerImpl();
            player.f_8906_.f_9742_ = server;
            PacketHandler.sendToClient(new S2CRequestHashesPacket(), player);
            // The test expects the client's reply to carry this list; it is reset before the
            // server reads, so "unknown" is not among the server's hashes.
            ModLockerForge.modHashes = List.of("serverMod", "unknown");
            PacketHandler.INSTANCE.receive(client);
            ModLockerForge.modHashes = List.of("serverMod");
            PacketHandler.INSTANCE.receive(server);
            FriendlyByteBuf disconnect = client.read();
            // A disconnect frame holds the DISCONNECT int followed by the reason text.
            assertEquals(Connection.DISCONNECT, disconnect.buf.readInt());
            assertEquals("Internal", disconnect.m_130277_());
        }
    }
}
