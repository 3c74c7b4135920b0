// Stand-in for Minecraft 1.21.3 class_1664 (PlayerModelPart): the cape, the part the mod names.
package net.minecraft;

public enum class_1664 {
    field_7559;

    public int method_7430() {
        return 1 << ordinal();
    }
}
