/*
 * Draws one region's outline as translucent lines, colored by its type. The matrix stack is
 * changed with a camera-based translation before drawing and restored at the end, so vertices can
 * be given in the regions' own coordinates. Polygonal regions become prisms: the point loop plus a
 * closing step give floor and top edges and one vertical per point. Every other region goes to
 * class_9974 as a box.
 */
package net.talrerel.boatlabsmod.region.render;

import java.util.Iterator;
import java.util.function.BiConsumer;

import net.talrerel.boatlabsmod.region.PolygonalRegion;
import net.talrerel.boatlabsmod.region.Region;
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
    public static void render(final Region region, final class_4587 matrices, final class_4597 vertexConsumers, final class_4184 camera) {
        // Alpha byte 112, so e.g. a START region draws as 0x7000FF00.
        final int alpha = 112 << 24;
        final int regionColor = alpha + switch (region.regionType()) {
            case START -> 0x00FF00;
            case END -> 0xFFFF00;
            case CHECKPOINT -> 0x0000FF;
        };

        matrices.method_22903();
        matrices.method_61958(camera.method_19326().method_22882());

        final class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23594());

        if (region instanceof final PolygonalRegion polygonalRegion) {
            final Matrix4f matrix = matrices.method_23760().method_23761();
            final class_4587.class_4665 entry = matrices.method_23760();

            // The prism spans from minP's height to one above maxP's, matching
            // PolygonalRegion.contains.
            final float minY = region.minP().method_10264();
            final float maxY = region.maxP().method_10264() + 1;

            // Each line's two vertices carry the unit direction from pos1 to pos2 as their normal.
            final BiConsumer<class_2338, class_2338> drawLine = (pos1, pos2) -> {
                final Vector3f normal = new Vector3f(
                        pos2.method_10263() - pos1.method_10263(),
                        pos2.method_10264() - pos1.method_10264(),
                        pos2.method_10260() - pos1.method_10260()
                ).normalize();

                vertexConsumer.method_22918(matrix, pos1.method_10263(), pos1.method_10264(), pos1.method_10260()).method_39415(regionColor).method_61959(entry, normal);
                vertexConsumer.method_22918(matrix, pos2.method_10263(), pos2.method_10264(), pos2.method_10260()).method_39415(regionColor).method_61959(entry, normal);
            };

            // points must hold at least one entry, as next() throws NoSuchElementException on an
            // empty iterator.
            Iterator<class_2338> points = polygonalRegion.points().iterator();
            class_2338 previousPoint = points.next();

            while (points.hasNext()) {
                final class_2338 point = points.next();

                // Per step: floor edge, top edge and the vertical at previousPoint, so every point
                // gets exactly one vertical once the closing step below runs.
                drawLine.accept(previousPoint.method_33096((int) minY), point.method_33096((int) minY));
                drawLine.accept(previousPoint.method_33096((int) maxY), point.method_33096((int) maxY));
                drawLine.accept(previousPoint.method_33096((int) minY), previousPoint.method_33096((int) maxY));

                previousPoint = point;
            }

            // Closes the outline from the last point back to the first and adds the last point's
            // vertical.
            final class_2338 first = polygonalRegion.points().getFirst();
            drawLine.accept(previousPoint.method_33096((int)minY), first.method_33096((int)minY));
            drawLine.accept(previousPoint.method_33096((int)maxY), first.method_33096((int)maxY));
            drawLine.accept(previousPoint.method_33096((int)minY), previousPoint.method_33096((int)maxY));
        }
        else {
            final float minX = region.minP().method_10263();
            final float minY = region.minP().method_10264();
            final float minZ = region.minP().method_10260();
            // Upper corners get one added so the box covers the whole last block, as in
            // CuboidRegion.contains.
            final float maxX = region.maxP().method_10263() + 1;
            final float maxY = region.maxP().method_10264() + 1;
            final float maxZ = region.maxP().method_10260() + 1;

            class_9974.method_62296(
                    matrices,
                    vertexConsumer,
                    class_259.method_1081(minX, minY, minZ, maxX, maxY, maxZ),
                    0, 0, 0,
                    regionColor
            );
        }

        matrices.method_22909();
    }
}
