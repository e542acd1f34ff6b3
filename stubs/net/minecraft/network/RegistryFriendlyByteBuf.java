// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import static java.nio.charset.StandardCharsets.UTF_8;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
    private int readerIndex;

    /**
     * Length prefix is a 4-byte int, not a VarInt.
     */
    public void writeUtf(String value) { bytes.putInt(value.getBytes(UTF_8).length).put(value.getBytes(UTF_8)); }

    public String readUtf() {
        int length = bytes.getInt(readerIndex);
        readerIndex += 4 + length;
        return new String(bytes.array(), readerIndex - length, length, UTF_8);
    }
}
