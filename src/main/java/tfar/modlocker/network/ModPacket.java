/*
 * Base contract for the mod's messages: each one writes its own data into a byte buffer.
 */
package tfar.modlocker.network;

import net.minecraft.network.FriendlyByteBuf;

public interface ModPacket {

    void write(FriendlyByteBuf to);

}
