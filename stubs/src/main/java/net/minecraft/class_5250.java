// Stand-in for Minecraft 1.21.3 class_5250 (MutableText): the text with its colour and formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {
    private final String text;
    public Integer color;
    public final List<class_124> formatting = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting.add(formatting);
        return this;
    }

    public class_5250 method_54663(int color) {
        this.color = color;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }

    /**
     * Gives the bare text; Minecraft's toString describes the text's content and style instead.
     */
    @Override
    public String toString() {
        return text;
    }
}
