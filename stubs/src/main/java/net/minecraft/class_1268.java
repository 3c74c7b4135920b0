// Stand-in for Minecraft 1.21.3 class_1268 (Hand).
package net.minecraft;

public enum class_1268 {
}
