// Stand-in for Minecraft 1.21.3 class_4608 (OverlayTexture).
package net.minecraft;

public final class class_4608 {
    public static final int field_21444 = 10 << 16;
}
