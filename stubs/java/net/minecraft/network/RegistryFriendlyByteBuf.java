// Stands in for Minecraft's RegistryFriendlyByteBuf: bytes written in order and read back in that order.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public class RegistryFriendlyByteBuf extends ByteArrayOutputStream {
    private int readerIndex;

    public int readableBytes() { return count - readerIndex; }

    public byte readByte() {
        if (readerIndex >= count) {
            throw new IndexOutOfBoundsException("No bytes left to read at " + readerIndex);
        }
        return buf[readerIndex++];
    }

    public void writeVarLong(long value) {
        for (; (value & ~0x7FL) != 0; value >>>= 7) {
            write((int) (value & 0x7F) | 0x80);
        }
        write((int) value);
    }

    public long readVarLong() {
        long value = 0;
        for (int shift = 0; shift < 70; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new IllegalStateException("VarLong too big");
    }

    public void writeResourceLocation(ResourceLocation id) {
        byte[] utf = id.toString().getBytes(StandardCharsets.UTF_8);
        writeVarLong(utf.length);
        write(utf, 0, utf.length);
    }

    /**
     * Neither length nor characters are checked here, where the game caps the string length and
     * rejects an id with characters it does not allow.
     */
    public ResourceLocation readResourceLocation() {
        byte[] utf = new byte[(int) readVarLong()];
        for (int i = 0; i < utf.length; i++) {
            utf[i] = readByte();
        }
        return ResourceLocation.parse(new String(utf, StandardCharsets.UTF_8));
    }
}
