/*
 * Draws a translucent outline of a race region, colored by its type. Polygonal regions become a
 * wireframe prism built edge by edge through one line-drawing lambda, and other regions become a
 * single box outline. Both paths subtract the camera offset from world coordinates and add one to
 * the maximum corner so whole blocks are covered.
 */
package net.talrerel.boatlabsmod.region;

import java.util.Iterator;
import java.util.function.BiConsumer;

import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_9974;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class RegionRenderer {

    public static void render(Region region, class_4587 matrices, class_4597 vertexConsumers, class_4184 camera) {
        // The color is a 24-bit value plus 0x70 in the top byte, so START gives 0x7000FF00.
        int regionColor = 0x70000000 + switch (region.regionType()) {
            case START -> 0x00FF00;
            case END -> 0xFFFF00;
            case CHECKPOINT -> 0x0000FF;
        };
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23594());
        if (region instanceof PolygonalRegion polygonalRegion) {
            Matrix4f matrix = matrices.method_23760().method_23761();
            class_4587.class_4665 entry = matrices.method_23760();
            float minY = region.minP().method_10264();
            // Adding one puts the top face above the highest block, not through it.
            float maxY = region.maxP().method_10264() + 1;

            // Each segment is offset by the camera position on every axis and sends its normalized
            // direction as the normal for both of its vertices.
            BiConsumer<class_2338, class_2338> drawLine = (pos1, pos2) -> {
                float x1 = pos1.method_10263() - (float) camera.method_19326().field_1352;
                float z1 = pos1.method_10260() - (float) camera.method_19326().field_1350;
                float y1 = pos1.method_10264() - (float) camera.method_19326().field_1351;
                float x2 = pos2.method_10263() - (float) camera.method_19326().field_1352;
                float z2 = pos2.method_10260() - (float) camera.method_19326().field_1350;
                float y2 = pos2.method_10264() - (float) camera.method_19326().field_1351;
                Vector3f normal = new Vector3f(x2 - x1, y2 - y1, z2 - z1).normalize();
                vertexConsumer.method_22918(matrix, x1, y1, z1).method_39415(regionColor).method_61959(entry, normal);
                vertexConsumer.method_22918(matrix, x2, y2, z2).method_39415(regionColor).method_61959(entry, normal);
            };

            // The point list must not be empty, since next() is called before any hasNext() check.
            Iterator<class_2338> points = polygonalRegion.points().iterator();
            class_2338 previousPoint = points.next();
            // Each consecutive pair adds a bottom edge, a top edge and a vertical edge at the
            // earlier point. With three points, the loop draws six lines and the closing step
            // below draws three more.
            while (points.hasNext()) {
                class_2338 point = points.next();
                drawLine.accept(previousPoint.method_33096((int) minY), point.method_33096((int) minY));
                drawLine.accept(previousPoint.method_33096((int) maxY), point.method_33096((int) maxY));
                drawLine.accept(previousPoint.method_33096((int) minY), previousPoint.method_33096((int) maxY));
                previousPoint = point;
            }

            // This closes the ring back to the first point and adds the vertical edge at the last
            // point, which the loop never reaches.
            class_2338 first = polygonalRegion.points().getFirst();
            drawLine.accept(previousPoint.method_33096((int) minY), first.method_33096((int) minY));
            drawLine.accept(previousPoint.method_33096((int) maxY), first.method_33096((int) maxY));
            drawLine.accept(previousPoint.method_33096((int) minY), previousPoint.method_33096((int) maxY));
        } else {
            float minX = region.minP().method_10263() - (float) camera.method_19326().field_1352;
            float minY = region.minP().method_10264() - (float) camera.method_19326().field_1351;
            float minZ = region.minP().method_10260() - (float) camera.method_19326().field_1350;
            // The +1 on each maximum coordinate makes a region from 0 to 2 span three blocks.
            float maxX = region.maxP().method_10263() - (float) camera.method_19326().field_1352 + 1;
            float maxY = region.maxP().method_10264() - (float) camera.method_19326().field_1351 + 1;
            float maxZ = region.maxP().method_10260() - (float) camera.method_19326().field_1350 + 1;
            class_9974.method_62296(matrices, vertexConsumer, class_259.method_1081(minX, minY, minZ, maxX, maxY, maxZ), 0, 0, 0, regionColor);
        }
    }
}
