// Stand-in for Minecraft 1.21.3 class_5568 (EntityLike).
package net.minecraft;

public interface class_5568 {
    int method_5628();
}
