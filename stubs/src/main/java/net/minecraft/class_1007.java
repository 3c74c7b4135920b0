// Stand-in for Minecraft 1.21.3 class_1007 (PlayerEntityRenderer): the body in the skin's texture, then the cape when it shows.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_10055, class_583<class_10055>> {
    private static final class_2960 CAPE = class_2960.method_60655("minecraft", "textures/entity/cape.png");

    public class_1007() {
        super(new class_583<>(class_1921::method_23578));
    }

    @Override
    public class_10055 method_55269() {
        return new class_10055();
    }

    @Override
    public void method_62354(class_742 player, class_10055 state, float tickDelta) {
        super.method_62354(player, state, tickDelta);
        state.skinTextures = player.method_52814();
        state.capeVisible = player.method_7348(class_1664.field_7559);
    }

    @Override
    public class_2960 method_3885(class_10055 state) {
        return state.skinTextures.texture();
    }

    @Override
    public void method_3936(class_10055 state, class_4587 matrices, class_4597 vertexConsumers, int light) {
        super.method_3936(state, matrices, vertexConsumers, light);
        // Draws a fixed cape texture on the body model; Minecraft draws a cape only when the skin
        // carries its own.
        if (state.capeVisible) {
            field_4737.method_60879(matrices, vertexConsumers.getBuffer(class_1921.method_23578(CAPE)), light, class_4608.field_21444);
        }
    }
}
