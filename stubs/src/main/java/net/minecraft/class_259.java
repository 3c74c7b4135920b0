// Stand-in for Minecraft 1.21.3 class_259 (VoxelShapes).
package net.minecraft;

public final class class_259 {
    /**
     * No min-over-max check here, unlike Minecraft, which throws IllegalArgumentException.
     */
    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(minX, minY, minZ, maxX, maxY, maxZ);
    }
}
