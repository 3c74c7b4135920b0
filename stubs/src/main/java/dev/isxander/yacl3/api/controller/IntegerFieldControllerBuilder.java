// Stand-in for YACL v3: IntegerFieldControllerBuilder.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.NumberControllerBuilderImpl;

public final class IntegerFieldControllerBuilder extends NumberControllerBuilderImpl<Integer, IntegerFieldControllerBuilder> {
    private IntegerFieldControllerBuilder(Option<Integer> option) {
        super(option, value -> (int) Math.round(value));
    }

    public static IntegerFieldControllerBuilder create(Option<Integer> option) {
        return new IntegerFieldControllerBuilder(option);
    }
}
