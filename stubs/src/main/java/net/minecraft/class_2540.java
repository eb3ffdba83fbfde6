// Stand-in for Minecraft's PacketByteBuf (class_2540): bytes written, then read back in order.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class class_2540 {

    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ByteBuffer reader;

    public void writeInt(int value) {
        written.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
    }

    public void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length is a four-byte int here; Minecraft writes it as a VarInt.
        writeInt(bytes.length);
        written.writeBytes(bytes);
    }

    public int readInt() {
        return reader().getInt();
    }

    public String readString() {
        byte[] bytes = new byte[readInt()];
        reader().get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private ByteBuffer reader() {
        if (reader == null) reader = ByteBuffer.wrap(written.toByteArray());
        return reader;
    }
}
