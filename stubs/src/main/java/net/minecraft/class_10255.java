// Stand-in for Minecraft 1.21.3 class_10255 (AbstractBoatEntity).
package net.minecraft;

import java.util.function.Supplier;

public class class_10255 extends class_1297 {
    public class_10255(class_1299<? extends class_10255> type, class_1937 world, Supplier<class_1792> item) {
        super(type, world);
    }

    /**
     * Always false, unlike Minecraft, which reports whether that paddle moves.
     */
    public boolean method_64491(int paddle) {
        return false;
    }

    @Override
    public float method_17682() {
        return 0.5625F;
    }

    @Override
    public boolean method_30949(class_1297 other) {
        return super.method_30949(other);
    }

    @Override
    public String toString() {
        return super.toString() + "(" + type + ")";
    }
}
