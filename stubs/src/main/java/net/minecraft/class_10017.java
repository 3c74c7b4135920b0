// Stand-in for Minecraft 1.21.3 class_10017 (EntityRenderState): what a renderer draws from.
package net.minecraft;

public class class_10017 {
    public double field_53325;
    public double field_53326;
    public double field_53327;
}
