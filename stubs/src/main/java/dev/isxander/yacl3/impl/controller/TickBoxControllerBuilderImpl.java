// Stand-in for YACL v3: TickBoxControllerBuilderImpl: a box, ticked or not.
package dev.isxander.yacl3.impl.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;
import net.minecraft.class_2561;

public final class TickBoxControllerBuilderImpl extends ControllerBuilderImpl<Boolean, TickBoxControllerBuilderImpl> implements TickBoxControllerBuilder {
    public TickBoxControllerBuilderImpl(Option<Boolean> option) {
        super(option, ticked -> class_2561.method_43470(ticked ? "[x]" : "[ ]"));
    }

    @Override
    protected Boolean parse(String text) {
        return Boolean.parseBoolean(text);
    }
}
