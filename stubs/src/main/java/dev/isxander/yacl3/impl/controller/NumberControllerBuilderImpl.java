// Stand-in for YACL v3: number fields and sliders: typed values are clamped to the range and, on a slider, snapped to the step.
package dev.isxander.yacl3.impl.controller;

import java.util.function.DoubleFunction;

import dev.isxander.yacl3.api.Option;
import net.minecraft.class_2561;

public abstract class NumberControllerBuilderImpl<T extends Number, B> extends ControllerBuilderImpl<T, B> {
    private final DoubleFunction<T> fromDouble;
    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;
    private double step;

    protected NumberControllerBuilderImpl(Option<T> option, DoubleFunction<T> fromDouble) {
        super(option, value -> class_2561.method_43470(String.valueOf(value)));
        this.fromDouble = fromDouble;
    }

    @SuppressWarnings("unchecked")
    public B range(T min, T max) {
        this.min = min.doubleValue();
        this.max = max.doubleValue();
        return (B) this;
    }

    /**
     * Field builders inherit this step too; YACL gives step only to sliders.
     */
    @SuppressWarnings("unchecked")
    public B step(T step) {
        this.step = step.doubleValue();
        return (B) this;
    }

    @Override
    protected T parse(String text) {
        double value = Math.clamp(Double.parseDouble(text), min, max);
        if (step > 0) {
            value = min + Math.round((value - min) / step) * step;
        }
        return fromDouble.apply(value);
    }
}
