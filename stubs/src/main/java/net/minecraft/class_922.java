// Stand-in for Minecraft 1.21.3 class_922 (LivingEntityRenderer).
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>> extends class_897<T, S> {
    protected M field_4737;

    protected class_922(M model) {
        this.field_4737 = model;
    }

    public abstract class_2960 method_3885(S state);

    @Override
    public void method_62354(T entity, S state, float tickDelta) {
        super.method_62354(entity, state, tickDelta);
    }

    @Override
    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        field_4737.method_2819(state);
        // Fixed flags here; Minecraft derives visibility, translucency and outline from the
        // entity.
        class_1921 layer = method_24302(state, true, false, false);
        if (layer != null) {
            field_4737.method_62100(matrices, vertexConsumers.getBuffer(layer), light, class_4608.field_21444, method_62484(state));
        }
        super.method_3936(state, matrices, vertexConsumers, light);
    }

    protected class_1921 method_24302(S state, boolean showBody, boolean translucent, boolean showOutline) {
        class_2960 texture = method_3885(state);
        if (translucent) {
            return class_1921.method_23580(texture);
        }
        // showOutline is ignored; Minecraft then returns an outline layer.
        return showBody ? field_4737.method_23500(texture) : null;
    }

    protected int method_62484(S state) {
        return -1;
    }
}
