/*
 * Mod entry point that hashes files with SHA-512 so the server can compare a client's mod set with
 * its own. The constructor adds the common setup listener, adds the client hooks only on the
 * client distribution, and calls ModLocker.init. During common setup, packets are registered and
 * both static hash lists are filled. Any code reading modHashes or allowedClientsideModHashes must
 * therefore run after that event.
 */
package tfar.modlocker;

import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;

import tfar.modlocker.network.PacketHandler;

@Mod(Constants.MOD_ID)
public class ModLockerForge {

    /**
     * Sorted hex strings for the readable entries of the mods folder; null until setup runs.
     */
    public static List<String> modHashes;
    /**
     * Hashes of files placed in allowed_clientside under the game directory, accepted from clients
     * in addition to modHashes.
     */
    public static List<String> allowedClientsideModHashes;

    public ModLockerForge() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::setup);
        if (FMLEnvironment.dist.isClient()) {
            ModLockerClient.init(bus);
        }
        ModLocker.init();
    }

    public static List<String> gatherModHashes() {
        Path modDirectory = FMLPaths.MODSDIR.get();
        File[] files = modDirectory.toFile().listFiles();

        List<HashCode> hashCodes = new ArrayList<>();

        HashFunction hashFunction = Hashing.sha512();

        // Entries that cannot be read are skipped silently, so the list can be shorter than the
        // directory listing.
        for (File file : files) {
            try {
                hashCodes.add(Files.asByteSource(file).hash(hashFunction));
            } catch (IOException ignored) {}
        }
        // Sorting removes any dependence on directory listing order, so two sides with the same
        // files produce equal lists; HashCode.toString gives lowercase hex.
        return hashCodes.stream().map(HashCode::toString).sorted().toList();
    }

    public static List<String> gatherAllowedClientsideModHashes() {
        Path modDirectory = FMLPaths.GAMEDIR.get().resolve("allowed_clientside");
        // Creates the folder on first run; mkdir's result is ignored because a folder that already
        // exists is fine.
        modDirectory.toFile().mkdir();
        File[] files = modDirectory.toFile().listFiles();
        // listFiles returns null when the path is not a readable directory; the empty list then
        // means no extra client files are approved.
        if (files == null) return List.of();

        List<HashCode> hashCodes = new ArrayList<>();

        HashFunction hashFunction = Hashing.sha512();

        for (File file : files) {
            try {
                hashCodes.add(Files.asByteSource(file).hash(hashFunction));
            } catch (IOException ignored) {}
        }
        return hashCodes.stream().map(HashCode::toString).sorted().toList();
    }

    void setup(final FMLCommonSetupEvent event) {
        // Calling registerPackets forces PacketHandler's static initializer to run, which is where
        // the channel and its messages are registered.
        PacketHandler.registerPackets();
        modHashes = gatherModHashes();
        allowedClientsideModHashes = gatherAllowedClientsideModHashes();
    }
}
