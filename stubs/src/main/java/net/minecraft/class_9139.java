// Stand-in for Minecraft 1.21.3 class_9139 (PacketCodec).
package net.minecraft;

public interface class_9139<B, V> extends class_9141<B, V> {
    void encode(B buf, V value);
}
