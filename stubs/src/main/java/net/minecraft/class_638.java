// Stand-in for Minecraft 1.21.3 class_638 (ClientWorld): adding and removing an entity fires Fabric's ClientEntityEvents, as
// Fabric API does in the game.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;

public class class_638 extends class_1937 {
    public void method_53875(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    void removeEntity(class_1297 entity) {
        super.removeEntity(entity);
        ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }
}
