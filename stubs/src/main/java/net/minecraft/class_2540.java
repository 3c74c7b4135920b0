// Stand-in for Minecraft 1.21.3 class_2540 (PacketByteBuf): a heap buffer with Minecraft's string encoding.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    /** A VarInt byte count, then the UTF-8 bytes. */
    public class_2540 method_10814(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            writeByte(length & 0x7F | 0x80);
            length >>>= 7;
        }
        writeByte(length);
        writeBytes(bytes);
        return this;
    }

    public class_2540 method_52988(int length) {
        skipBytes(length);
        return this;
    }

    public class_2540 method_52975(ByteBuf source) {
        writeBytes(source);
        return this;
    }
}
