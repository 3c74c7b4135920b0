// Stand-in for Minecraft 1.21.3 class_583 (EntityModel).
package net.minecraft;

import java.util.function.Function;

public class class_583<S extends class_10017> extends class_3879 {
    public class_583(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    /**
     * Empty here; Minecraft resets the part transforms.
     */
    public void method_2819(S state) {
    }
}
