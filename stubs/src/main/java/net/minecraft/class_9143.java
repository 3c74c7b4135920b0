// Stand-in for Minecraft 1.21.3 class_9143 (ValueFirstEncoder).
package net.minecraft;

public interface class_9143<O, T> {
    void encode(T value, O buf);
}
