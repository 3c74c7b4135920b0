// Stand-in for Minecraft 1.21.3 class_10004 (BoatEntityRenderState).
package net.minecraft;

public class class_10004 extends class_10017 {
}
