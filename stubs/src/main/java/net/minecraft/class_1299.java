// Stand-in for Minecraft 1.21.3 class_1299 (EntityType): the boat types the mod names.
package net.minecraft;

/**
 * Only eight boat types, known by name; Minecraft's has every entity type, oak boat too.
 */
public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1690> field_54420 = new class_1299<>("birch_boat");
    public static final class_1299<class_1690> field_54416 = new class_1299<>("spruce_boat");
    public static final class_1299<class_1690> field_54412 = new class_1299<>("jungle_boat");
    public static final class_1299<class_1690> field_54408 = new class_1299<>("acacia_boat");
    public static final class_1299<class_1690> field_54406 = new class_1299<>("dark_oak_boat");
    public static final class_1299<class_1690> field_54414 = new class_1299<>("mangrove_boat");
    public static final class_1299<class_1690> field_54422 = new class_1299<>("cherry_boat");
    public static final class_1299<class_1690> field_54562 = new class_1299<>("pale_oak_boat");

    public final String name;

    private class_1299(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
