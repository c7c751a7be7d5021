/*
 * Login-phase message from client to server carrying the client's sorted file hashes.
 * PacketHandler encodes it with write, rebuilds it on the server through the buffer constructor,
 * and then calls handleServer. handleServer checks every received hash against the server's own
 * mod hashes plus the allowed clientside list. The login index is stored per instance so the login
 * handshake can match this reply to its request.
 */
package tfar.modlocker.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.IntSupplier;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

import tfar.modlocker.Constants;
import tfar.modlocker.ModLockerForge;

public final class C2SFileHashes implements C2SModPacket, IntSupplier {
    private final List<String> hashes;
    /**
     * Set by the channel through setLoginIndex; getAsInt exposes the same value to handshake code
     * that expects an IntSupplier.
     */
    private int loginIndex;

    public C2SFileHashes(List<String> hashes) {
        this.hashes = hashes;
    }

    void setLoginIndex(int loginIndex) {
        this.loginIndex = loginIndex;
    }

    int getLoginIndex() {
        return loginIndex;
    }

    @Override
    public int getAsInt() {
        return getLoginIndex();
    }

    /**
     * The no-argument form starts with an empty, mutable list.
     */
    public C2SFileHashes() {
        this(new ArrayList<>());
    }

    public C2SFileHashes(FriendlyByteBuf buf) {
        this(buf.m_236845_(FriendlyByteBuf::m_130277_));
    }

    @Override
    public void handleServer(Connection connection) {
        // When the check fails, the connection is given a text component reading Internal; nothing
        // is done when the check passes.
        if (!validateHashes()) {
            connection.m_129507_(Component.m_237113_("Internal"));
        }
    }

    @Override
    public void write(FriendlyByteBuf to) {
        to.m_236828_(hashes, (buffer, hash) -> buffer.m_130070_(hash));
    }

    boolean validateHashes() {
        // Copies into a new list so that adding the allowed hashes does not change
        // ModLockerForge.modHashes.
        List<String> combinedHashes = new ArrayList<>(ModLockerForge.modHashes);
        combinedHashes.addAll(ModLockerForge.allowedClientsideModHashes);

        // Works on a copy so the message's own hash list stays unchanged.
        List<String> remainingHashes = new ArrayList<>(hashes);

        Constants.LOG.info("Server hashes: {}",ModLockerForge.modHashes);
        Constants.LOG.info("Client hashes: {}",hashes);

        // Drops every client hash found among the approved ones; for example, client [a, b, c]
        // against approved [a, c] leaves [b], so validation fails. Hashes that the server has but
        // the client lacks are not checked.
        remainingHashes.removeIf(combinedHashes::contains);

        Constants.LOG.info("Clientside hashes not approved: {}",remainingHashes);

        //valid only if every client hash is approved
        return remainingHashes.isEmpty();
    }

    public List<String> hashes() {
        return hashes;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        var that = (C2SFileHashes) obj;
        // Equality and hashing use only the hash list, not the login index.
        return Objects.equals(this.hashes, that.hashes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hashes);
    }

    @Override
    public String toString() {
        return "C2SFileHashes[" +
                "hashes=" + hashes + ']';
    }
}
