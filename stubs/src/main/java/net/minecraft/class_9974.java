// Stand-in for Minecraft 1.21.3 class_9974 (VertexRendering): a shape's outline as line pairs.
package net.minecraft;

import org.joml.Matrix4f;

public final class class_9974 {
    public static void method_62296(class_4587 matrices, class_4588 vertices, class_265 shape, double offsetX, double offsetY, double offsetZ, int color) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        // Only the bounding box's 12 edges are drawn; Minecraft draws each edge of the shape.
        double[] xs = {shape.minX, shape.maxX}, ys = {shape.minY, shape.maxY}, zs = {shape.minZ, shape.maxZ};
        // the 12 edges: 4 along each axis
        for (int a = 0; a < 2; a++) {
            for (int b = 0; b < 2; b++) {
                line(vertices, matrix, color, xs[0], ys[a], zs[b], xs[1], ys[a], zs[b], offsetX, offsetY, offsetZ);
                line(vertices, matrix, color, xs[a], ys[0], zs[b], xs[a], ys[1], zs[b], offsetX, offsetY, offsetZ);
                line(vertices, matrix, color, xs[a], ys[b], zs[0], xs[a], ys[b], zs[1], offsetX, offsetY, offsetZ);
            }
        }
    }

    private static void line(class_4588 vertices, Matrix4f matrix, int color, double x1, double y1, double z1, double x2, double y2, double z2, double ox, double oy, double oz) {
        // Not normalized, unlike Minecraft's line normals.
        float nx = (float) (x2 - x1), ny = (float) (y2 - y1), nz = (float) (z2 - z1);
        vertices.method_22918(matrix, (float) (x1 + ox), (float) (y1 + oy), (float) (z1 + oz)).method_39415(color).method_22914(nx, ny, nz);
        vertices.method_22918(matrix, (float) (x2 + ox), (float) (y2 + oy), (float) (z2 + oz)).method_39415(color).method_22914(nx, ny, nz);
    }
}
