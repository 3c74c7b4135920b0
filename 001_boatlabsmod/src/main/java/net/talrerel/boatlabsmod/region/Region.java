package net.talrerel.boatlabsmod.region;

import net.talrerel.boatlabsmod.region.render.RegionRenderer;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public sealed interface Region permits CuboidRegion, PolygonalRegion {
    // Unique identifier for the region
    int id();

    // Index of the region within the track of other regions with the same region type
    int index();

    /**
     * maxP is the last block inside the region, and contains() and rendering extend it by one.
     */
    class_2338 minP();
    class_2338 maxP();

    RegionType regionType();

    boolean contains(class_243 pos);

    /**
     * Integer division truncates toward zero. For example, minP x=1 and maxP x=4 sum to 5 and give
     * 2, and a sum of -5 gives -2.
     */
    default class_2338 center() {
        final class_2338 sum = minP().method_10081(maxP());
        return new class_2338(
                sum.method_10263() / 2,
                sum.method_10264() / 2,
                sum.method_10260() / 2
        );
    }

    default void render(final WorldRenderContext ctx) {
        // Drawn with the camera from the frame's render context.
        RegionRenderer.render(this, ctx.matrixStack(), ctx.consumers(), ctx.camera());
    }
}
