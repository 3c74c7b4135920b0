// Stand-in game: the vertex buffers of one frame. Each run of vertices with the same layer and colour
// prints as one draw, in world coordinates.
package standin.game;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1921;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;
import org.joml.Vector3f;

final class Frame implements class_4597 {
    private final class_4184 camera;
    private final List<Vertex> vertices = new ArrayList<>();

    Frame(class_4184 camera) {
        this.camera = camera;
    }

    private static final class Vertex {
        final String layer;
        final Vector3f pos;
        int color = -1;

        Vertex(String layer, Vector3f pos) {
            this.layer = layer;
            this.pos = pos;
        }
    }

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        return new class_4588() {
            @Override
            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                Vector3f pos = matrix.transformPosition(new Vector3f(x, y, z));
                pos.add((float) camera.method_19326().field_1352, (float) camera.method_19326().field_1351, (float) camera.method_19326().field_1350);
                vertices.add(new Vertex(layer.toString(), pos));
                return this;
            }

            @Override
            public class_4588 method_39415(int argb) {
                vertices.getLast().color = argb;
                return this;
            }

            // Normals are discarded; Minecraft's buffers store them for formats that have a
            // normal, such as lines.
            @Override
            public class_4588 method_22914(float x, float y, float z) {
                return this;
            }
        };
    }

    void flush(PrintStream out) {
        int start = 0;
        for (int i = 1; i <= vertices.size(); i++) {
            if (i == vertices.size() || !vertices.get(i).layer.equals(vertices.get(start).layer) || vertices.get(i).color != vertices.get(start).color) {
                Vertex first = vertices.get(start);
                out.printf("draw %s colour %08X: %s%n", first.layer, first.color, vertices.subList(start, i).stream()
                        .map(v -> String.format("(%.2f, %.2f, %.2f)", v.pos.x, v.pos.y, v.pos.z)).collect(Collectors.joining(" ")));
                start = i;
            }
        }
        vertices.clear();
    }
}
