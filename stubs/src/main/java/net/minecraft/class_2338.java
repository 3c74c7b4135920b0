// Stand-in for Minecraft 1.21.3 class_2338 (BlockPos).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10081(class_2382 other) {
        return new class_2338(method_10263() + other.method_10263(), method_10264() + other.method_10264(), method_10260() + other.method_10260());
    }

    public class_2338 method_33096(int y) {
        return new class_2338(method_10263(), y, method_10260());
    }
}
