// Stand-in for Minecraft 1.21.3 class_437 (Screen).
package net.minecraft;

public class class_437 {
}
