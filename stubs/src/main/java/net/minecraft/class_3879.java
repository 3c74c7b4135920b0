// Stand-in for Minecraft 1.21.3 class_3879 (Model): a model draws one vertex at its origin, in the colour it is given.
package net.minecraft;

import java.util.function.Function;

public class class_3879 {
    private final Function<class_2960, class_1921> layerFactory;

    public class_3879(Function<class_2960, class_1921> layerFactory) {
        this.layerFactory = layerFactory;
    }

    public final class_1921 method_23500(class_2960 texture) {
        return layerFactory.apply(texture);
    }

    public final void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        method_62100(matrices, vertices, light, overlay, -1);
    }

    public void method_62100(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        vertices.method_22918(matrices.method_23760().method_23761(), 0, 0, 0).method_39415(color);
    }
}
