// Stand-in for Fabric API: WorldRenderEvents.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

/**
 * Only the after-entities stage exists here.
 */
public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>(listeners -> ctx -> listeners.forEach(l -> l.afterEntities(ctx)));

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
