// Stand-in for Minecraft's ServerboundHelloPacket, the class the mixin names.
package net.minecraft.network.protocol.login;

import java.util.Optional;
import java.util.UUID;

public record ServerboundHelloPacket(String name, Optional<UUID> profileId) {
}
