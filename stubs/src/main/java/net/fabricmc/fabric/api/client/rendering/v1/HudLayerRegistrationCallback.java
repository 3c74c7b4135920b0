// Stand-in for Fabric API: HudLayerRegistrationCallback.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public interface HudLayerRegistrationCallback {
    Event<HudLayerRegistrationCallback> EVENT = new Event<>(listeners -> drawer -> listeners.forEach(l -> l.register(drawer)));

    void register(LayeredDrawerWrapper layeredDrawer);
}
