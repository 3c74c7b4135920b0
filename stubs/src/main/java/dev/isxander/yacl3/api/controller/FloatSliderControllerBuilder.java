// Stand-in for YACL v3: FloatSliderControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.NumberControllerBuilderImpl;

public final class FloatSliderControllerBuilder extends NumberControllerBuilderImpl<Float, FloatSliderControllerBuilder> {
    private FloatSliderControllerBuilder(Option<Float> option) {
        super(option, value -> (float) value);
    }

    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder(option);
    }
}
