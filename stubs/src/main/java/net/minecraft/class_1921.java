// Stand-in for Minecraft 1.21.3 class_1921 (RenderLayer): a named layer.
package net.minecraft;

public final class class_1921 {
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    /**
     * Each factory here builds a new layer; Minecraft reuses its layers.
     */
    public static class_1921 method_23594() {
        return new class_1921("lines");
    }

    public static class_1921 method_34572() {
        return new class_1921("line_strip");
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent[" + texture + "]");
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull[" + texture + "]");
    }

    @Override
    public String toString() {
        return name;
    }
}
