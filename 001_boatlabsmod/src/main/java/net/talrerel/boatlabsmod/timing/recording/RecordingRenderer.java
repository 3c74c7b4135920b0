/*
 * Draws a recording as a line through its node positions in the configured personal-best line
 * colour, inside a pushed matrix state that is popped at the end.
 */
package net.talrerel.boatlabsmod.timing.recording;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.minecraft.class_1921;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Vector3f;

public final class RecordingRenderer {
    public static void render(Recording recording, class_4587 matrices, class_4597 vertexConsumers, class_4184 camera) {
        // With fewer than two nodes there is no segment to draw.
        if (recording.nodes().size() < 2) {
            return;
        }

        // Starts at the origin, so the first vertex's difference vector is its own position.
        var last = new Vector3f(0.0f, 0.0f, 0.0f);

        matrices.method_22903();
        matrices.method_61958(camera.method_19326().method_22882());

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_34572());

        for (var node : recording.nodes()) {
            var pos = new Vector3f(node.position().x(), node.position().y(), node.position().z());

            // The last call gets the step from the previous node to this one.
            vertexConsumer
                    .method_61032(matrices.method_23760(), pos)
                    .method_39415(TalrerelMod.config.personalBestLineColor)
                    .method_22914(
                            pos.x - last.x,
                            pos.y - last.y,
                            pos.z - last.z
                    );

            last = pos;
        }

        matrices.method_22909();
    }
}
