// Stand-in for Minecraft 1.21.3 class_332 (DrawContext): prints each fill and text with its screen coordinates.
package net.minecraft;

import java.io.PrintStream;

import org.joml.Vector3f;

public class class_332 {
    private final PrintStream out;
    private final class_4587 matrices = new class_4587();

    public class_332(PrintStream out) {
        this.out = out;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /**
     * Fixed at 320 by 240 with the height below; Minecraft gives the window's scaled size.
     */
    public int method_51421() {
        return 320;
    }

    public int method_51443() {
        return 240;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        out.printf("fill %s to %s colour %08X%n", point(x1, y1), point(x2, y2), color);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        out.printf("text \"%s\" at %s colour %08X%n", text, point(x, y), color);
        return x + textRenderer.method_1727(text);
    }

    private String point(int x, int y) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        return "(" + Math.round(p.x) + ", " + Math.round(p.y) + ")";
    }
}
