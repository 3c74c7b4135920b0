// Stand-in for Minecraft 1.21.3 class_8113 (DisplayEntity).
package net.minecraft;

public abstract class class_8113 extends class_1297 {
    protected class_8113(class_1937 world) {
        super(null, world);
    }
}
