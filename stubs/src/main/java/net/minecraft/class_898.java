// Stand-in for Minecraft 1.21.3 class_898 (EntityRenderDispatcher): boats through class_881, players through class_1007;
// an entity with no renderer is printed with its position and rotation.
package net.minecraft;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class class_898 {
    private final Map<class_1299<?>, class_881> boatRenderers = new HashMap<>();
    private final class_1007 playerRenderer = new class_1007();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(class_1297 entity, class_4587 matrices, class_4597 vertexConsumers, class_4184 camera, PrintStream out) {
        class_897 renderer = entity instanceof class_1690 ? boatRenderers.computeIfAbsent(entity.type, class_881::new)
                : entity instanceof class_742 ? playerRenderer : null;
        // Printed, not drawn; Minecraft has a renderer for each entity type.
        if (renderer == null) {
            out.printf("entity %s at %s yaw %.1f pitch %.1f%n", entity, entity.method_19538(), entity.method_36454(), entity.pitch);
            return;
        }
        class_10017 state = renderer.method_55269();
        renderer.method_62354(entity, state, 1.0F);
        matrices.method_22903();
        matrices.method_61958(new class_243(state.field_53325, state.field_53326, state.field_53327).method_1019(camera.method_19326().method_22882()));
        // Fixed full-bright light; Minecraft uses the light at the entity.
        renderer.method_3936(state, matrices, vertexConsumers, 0xF000F0);
        matrices.method_22909();
    }
}
