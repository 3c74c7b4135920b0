// Stand-in for Minecraft 1.21.3 class_881 (BoatEntityRenderer): one per boat type, with that type's texture.
package net.minecraft;

public class class_881 extends class_10262 {
    private final class_2960 field_54501;
    private final class_583<class_10004> field_54502 = new class_583<>(class_1921::method_23578);

    public class_881(class_1299<?> type) {
        field_54501 = class_2960.method_60655("minecraft", "textures/entity/boat/" + type.name.replace("_boat", "") + ".png");
    }

    @Override
    protected class_583<class_10004> method_64517() {
        return field_54502;
    }

    @Override
    protected class_1921 method_64520() {
        return field_54502.method_23500(field_54501);
    }
}
