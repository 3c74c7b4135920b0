// Stand-in for YACL v3: FloatFieldControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.NumberControllerBuilderImpl;

public final class FloatFieldControllerBuilder extends NumberControllerBuilderImpl<Float, FloatFieldControllerBuilder> {
    private FloatFieldControllerBuilder(Option<Float> option) {
        super(option, value -> (float) value);
    }

    public static FloatFieldControllerBuilder create(Option<Float> option) {
        return new FloatFieldControllerBuilder(option);
    }
}
