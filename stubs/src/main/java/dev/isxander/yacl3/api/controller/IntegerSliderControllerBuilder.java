// Stand-in for YACL v3: IntegerSliderControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.NumberControllerBuilderImpl;

public final class IntegerSliderControllerBuilder extends NumberControllerBuilderImpl<Integer, IntegerSliderControllerBuilder> {
    private IntegerSliderControllerBuilder(Option<Integer> option) {
        super(option, value -> (int) Math.round(value));
    }

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder(option);
    }
}
