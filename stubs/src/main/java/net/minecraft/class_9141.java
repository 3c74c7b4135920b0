// Stand-in for Minecraft 1.21.3 class_9141 (PacketDecoder).
package net.minecraft;

public interface class_9141<I, T> {
    T decode(I buf);
}
