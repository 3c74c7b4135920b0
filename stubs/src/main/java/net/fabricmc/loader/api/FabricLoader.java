// Stand-in for Fabric Loader: FabricLoader. It reads every fabric.mod.json its class loader can see:
// the ids of the mods, and their entrypoints by key.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Set<String> modIds = new HashSet<>();
    private final Map<String, List<String>> entrypoints = new HashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** Host side: reads the mods' metadata once, at start. */
    public void load() throws IOException {
        for (URL url : new LinkedHashSet<>(Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json")))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                modIds.add(mod.get("id").getAsString());
                if (mod.has("entrypoints")) {
                    for (var entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                        for (JsonElement name : entry.getValue().getAsJsonArray()) {
                            entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(name.getAsString());
                        }
                    }
                }
            }
        }
    }

    public boolean isModLoaded(String id) {
        return modIds.contains(id);
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> instances = new ArrayList<>();
        for (String name : entrypoints.getOrDefault(key, List.of())) {
            try {
                // Each name must be a class with a no-argument constructor, built anew on every
                // call; Fabric Loader also takes field and method references and wraps failures in
                // EntrypointException.
                instances.add(type.cast(Class.forName(name, true, FabricLoader.class.getClassLoader()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entrypoint " + name, e);
            }
        }
        return instances;
    }
}
