// Stand-in for Fabric API: LayeredDrawerWrapper: the HUD's layers in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public final class LayeredDrawerWrapper {
    public final List<IdentifiedLayer> layers = new ArrayList<>();

    public LayeredDrawerWrapper attachLayerAfter(class_2960 beforeThis, class_2960 identifier, IdentifiedLayer.Layer layer) {
        int index = layers.indexOf(layers.stream().filter(l -> l.id().equals(beforeThis)).findFirst().orElseThrow());
        layers.add(index + 1, IdentifiedLayer.of(identifier, layer));
        return this;
    }
}
