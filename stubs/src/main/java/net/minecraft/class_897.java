// Stand-in for Minecraft 1.21.3 class_897 (EntityRenderer).
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    public abstract S method_55269();

    /**
     * Ignores tickDelta; Minecraft interpolates the position and fills more state.
     */
    public void method_62354(T entity, S state, float tickDelta) {
        state.field_53325 = entity.method_19538().field_1352;
        state.field_53326 = entity.method_19538().field_1351;
        state.field_53327 = entity.method_19538().field_1350;
    }

    public void method_3936(S state, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
