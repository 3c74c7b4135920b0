// Stand-in for Minecraft 1.21.3 class_4588 (VertexConsumer).
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4588 {
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    class_4588 method_39415(int argb);

    class_4588 method_22914(float x, float y, float z);

    default class_4588 method_61032(class_4587.class_4665 entry, Vector3f pos) {
        return method_22918(entry.method_23761(), pos.x, pos.y, pos.z);
    }

    /**
     * Ignores the entry; Minecraft applies its normal matrix first.
     */
    default class_4588 method_61959(class_4587.class_4665 entry, Vector3f normal) {
        return method_22914(normal.x, normal.y, normal.z);
    }
}
