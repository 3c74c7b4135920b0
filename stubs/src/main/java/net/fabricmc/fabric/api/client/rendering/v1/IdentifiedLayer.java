// Stand-in for Fabric API: IdentifiedLayer: the vanilla HUD layer ids, and a layer's draw call.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_2960;
import net.minecraft.class_332;

public interface IdentifiedLayer {
    /**
     * Only the crosshair id exists here; Fabric's interface names every vanilla HUD layer.
     */
    class_2960 CROSSHAIR = class_2960.method_60655("minecraft", "crosshair");

    class_2960 id();

    void render(class_332 context, Object tickCounter);

    static IdentifiedLayer of(class_2960 id, Layer layer) {
        return new IdentifiedLayer() {
            @Override
            public class_2960 id() {
                return id;
            }

            @Override
            public void render(class_332 context, Object tickCounter) {
                layer.render(context, tickCounter);
            }
        };
    }

    interface Layer {
        void render(class_332 context, Object tickCounter);
    }
}
