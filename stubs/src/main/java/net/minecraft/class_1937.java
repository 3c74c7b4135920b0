// Stand-in for Minecraft 1.21.3 class_1937 (World): holds entities by id.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    protected final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** Host side: the loaded entities in load order. */
    public Collection<class_1297> entities() {
        return List.copyOf(entities.values());
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628());
    }
}
