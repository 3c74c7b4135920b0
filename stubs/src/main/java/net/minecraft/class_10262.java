// Stand-in for Minecraft 1.21.3 class_10262 (AbstractBoatEntityRenderer).
package net.minecraft;

public abstract class class_10262 extends class_897<class_10255, class_10004> {
    protected abstract class_583<class_10004> method_64517();

    protected abstract class_1921 method_64520();

    @Override
    public class_10004 method_55269() {
        return new class_10004();
    }

    @Override
    public void method_62354(class_10255 boat, class_10004 state, float tickDelta) {
        super.method_62354(boat, state, tickDelta);
    }

    @Override
    public void method_3936(class_10004 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // Draws without Minecraft's lift, yaw turn and damage wobble on the pose stack.
        class_583<class_10004> model = method_64517();
        model.method_2819(state);
        model.method_60879(matrices, vertexConsumers.getBuffer(method_64520()), light, class_4608.field_21444);
        super.method_3936(state, matrices, vertexConsumers, light);
    }
}
