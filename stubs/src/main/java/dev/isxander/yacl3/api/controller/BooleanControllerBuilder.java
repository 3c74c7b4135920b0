// Stand-in for YACL v3: BooleanControllerBuilder: True/False or On/Off, green and red when coloured.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.ControllerBuilderImpl;
import net.minecraft.class_2561;

public final class BooleanControllerBuilder extends ControllerBuilderImpl<Boolean, BooleanControllerBuilder> {
    private String[] words = {"True", "False"};
    private boolean coloured;

    private BooleanControllerBuilder(Option<Boolean> option) {
        super(option, null);
        formatter = value -> {
            var text = class_2561.method_43470(value ? words[0] : words[1]);
            return coloured ? text.method_54663(value ? 0x55FF55 : 0xFF5555) : text;
        };
    }

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder(option);
    }

    public BooleanControllerBuilder onOffFormatter() {
        words = new String[] {"On", "Off"};
        return this;
    }

    public BooleanControllerBuilder coloured(boolean coloured) {
        this.coloured = coloured;
        return this;
    }

    @Override
    protected Boolean parse(String text) {
        // Any text other than true or on, in any case, gives false with no error, while YACL's
        // boolean controller takes no typed text and toggles on clicks.
        return text.equalsIgnoreCase("true") || text.equalsIgnoreCase("on");
    }
}
