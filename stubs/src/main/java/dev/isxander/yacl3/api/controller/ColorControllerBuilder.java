// Stand-in for YACL v3: ColorControllerBuilder: hex, with the alpha first when it is allowed.
package dev.isxander.yacl3.api.controller;

import java.awt.Color;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.ControllerBuilderImpl;
import net.minecraft.class_2561;

public final class ColorControllerBuilder extends ControllerBuilderImpl<Color, ColorControllerBuilder> {
    private boolean allowAlpha;

    private ColorControllerBuilder(Option<Color> option) {
        super(option, null);
        formatter = color -> class_2561.method_43470(allowAlpha ? String.format("#%08X", color.getRGB()) : String.format("#%06X", color.getRGB() & 0xFFFFFF));
    }

    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder(option);
    }

    public ColorControllerBuilder allowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
        return this;
    }

    @Override
    protected Color parse(String text) {
        String hex = text.replace("#", "");
        int value = Integer.parseUnsignedInt(hex, 16);
        return allowAlpha && hex.length() == 8 ? new Color(value, true) : new Color(value);
    }
}
