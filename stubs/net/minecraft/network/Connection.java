// Stand-in for Minecraft's Connection: frames of bytes over a socket.
package net.minecraft.network;

import io.netty.buffer.Unpooled;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;

import net.minecraft.network.chat.Component;

public class Connection {
    public static final int DISCONNECT = -1;
    private final Socket socket;
    public Component disconnectReason;

    public Connection(Socket socket) {
        this.socket = socket;
    }

    public void send(FriendlyByteBuf frame) {
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(frame.buf.readableBytes());
            frame.buf.readBytes(out, frame.buf.readableBytes());
            if (disconnectReason != null) socket.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf read() throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] frame = new byte[in.readInt()];
        in.readFully(frame);
        return new FriendlyByteBuf(Unpooled.wrappedBuffer(frame));
    }

    /**
     * Unlike Minecraft, which only closes the channel, this writes a DISCONNECT frame with the
     * reason, and send then closes the socket.
     */
    public void m_129507_(Component reason) {
        disconnectReason = reason;
        send(new FriendlyByteBuf(Unpooled.buffer().writeInt(DISCONNECT)).m_130070_(reason.getString()));
    }
}
