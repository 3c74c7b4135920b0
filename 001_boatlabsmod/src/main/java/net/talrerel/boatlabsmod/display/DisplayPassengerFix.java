/*
 * Tracks ids of loaded class_8113 entities through the Fabric client load and unload events. At
 * the end of each client tick, any tracked entity that passes method_5765 and whose method_5854 is
 * a class_1690 gets that boat's yaw. Ids whose entity is missing or fails that check leave the
 * set.
 */
package net.talrerel.boatlabsmod.display;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1690;
import net.minecraft.class_310;
import net.minecraft.class_8113;

public class DisplayPassengerFix {
    /**
     * Holds ids rather than entity references, and a set keeps one entry per id even if it loads
     * twice.
     */
    private static final Set<Integer> trackedDisplays = new HashSet<>();

    public static void init() {
        ClientEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_8113) {
                trackedDisplays.add(entity.method_5628());
            }
        });

        ClientEntityEvents.ENTITY_UNLOAD.register((entity, world) -> {
            if (entity instanceof class_8113) {
                trackedDisplays.remove(entity.method_5628());
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(DisplayPassengerFix::onClientTick);
    }

    private static void onClientTick(class_310 client) {
        if (client.field_1687 == null || trackedDisplays.isEmpty()) {
            return;
        }

        // An explicit iterator lets entries be removed mid-loop without a
        // ConcurrentModificationException.
        var iterator = trackedDisplays.iterator();
        while (iterator.hasNext()) {
            var id = iterator.next();
            var entity = client.field_1687.method_8469(id);

            if (entity instanceof class_8113 display) {
                if (display.method_5765() && display.method_5854() instanceof class_1690 boat) {
                    // One yaw value feeds method_36456, method_5636 and method_5847.
                    float yaw = boat.method_36454();

                    display.method_36456(yaw);
                    display.method_36457(0.0F);

                    display.method_5636(yaw);
                    display.method_5847(yaw);
                } else {
                    // A dropped id comes back only on a later load event.
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }
}
