// Stand-in for YACL v3: the shared part of the controller builders: the option, its formatter and how typed text is read.
package dev.isxander.yacl3.impl.controller;

import dev.isxander.yacl3.api.Controller;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.controller.ControllerBuilder;
import dev.isxander.yacl3.api.controller.ValueFormatter;
import net.minecraft.class_2561;

public abstract class ControllerBuilderImpl<T, B> implements ControllerBuilder<T> {
    protected final Option<T> option;
    protected ValueFormatter<T> formatter;

    protected ControllerBuilderImpl(Option<T> option, ValueFormatter<T> formatter) {
        this.option = option;
        this.formatter = formatter;
    }

    @SuppressWarnings("unchecked")
    public B formatValue(ValueFormatter<T> formatter) {
        this.formatter = formatter;
        return (B) this;
    }

    protected abstract T parse(String text);

    @Override
    public Controller<T> build() {
        return new Controller<>() {
            @Override
            public class_2561 formatValue() {
                return formatter.format(option.pendingValue());
            }

            @Override
            public void setFromString(String value) {
                // Trimmed text goes through parse, and a throw leaves the pending value unchanged.
                // YACL's Controller has no string setter and takes input through widgets.
                option.requestSet(parse(value.trim()));
            }
        };
    }
}
