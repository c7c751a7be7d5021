// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer with the reads and writes the mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Lengths and list sizes here are four-byte ints, where Minecraft writes VarInts and caps string
 * length.
 */
public class FriendlyByteBuf {
    public final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    public String m_130277_() {
        return buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
    }

    public FriendlyByteBuf m_130070_(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        List<T> list = new ArrayList<>();
        for (int size = buf.readInt(); size > 0; size--) list.add(reader.apply(this));
        return list;
    }

    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        buf.writeInt(collection.size());
        collection.forEach(element -> writer.accept(this, element));
    }
}
