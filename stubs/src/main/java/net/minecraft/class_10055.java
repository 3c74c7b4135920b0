// Stand-in for Minecraft 1.21.3 class_10055 (PlayerEntityRenderState): the skin and whether the cape shows.
package net.minecraft;

public class class_10055 extends class_10042 {
    public class_8685 skinTextures;
    public boolean capeVisible;
}
