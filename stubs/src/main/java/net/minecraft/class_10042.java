// Stand-in for Minecraft 1.21.3 class_10042 (LivingEntityRenderState).
package net.minecraft;

public class class_10042 extends class_10017 {
}
