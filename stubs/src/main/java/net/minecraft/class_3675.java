// Stand-in for Minecraft 1.21.3 class_3675 (InputUtil) and its nested Type.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
