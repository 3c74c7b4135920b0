// Stand-in for Minecraft 1.21.3 class_8685 (SkinTextures).
package net.minecraft;

public record class_8685(class_2960 texture) {
}
