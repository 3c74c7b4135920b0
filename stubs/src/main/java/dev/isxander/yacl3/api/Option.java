// Stand-in for YACL v3: Option: a pending value, shown by its controller and applied through its binding.
package dev.isxander.yacl3.api;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import net.minecraft.class_2561;

public final class Option<T> {
    private final Builder<T> builder;
    private final Controller<T> controller;
    private T pendingValue;

    private Option(Builder<T> builder) {
        this.builder = builder;
        this.pendingValue = builder.getter.get();
        this.controller = builder.controller.apply(this).build();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public class_2561 name() {
        return builder.name;
    }

    /** The description for the pending value, so its live line follows each change. */
    public OptionDescription description() {
        return builder.description.apply(pendingValue);
    }

    public Controller<T> controller() {
        return controller;
    }

    public boolean available() {
        return builder.available;
    }

    public T pendingValue() {
        return pendingValue;
    }

    public void requestSet(T value) {
        pendingValue = value;
    }

    public boolean changed() {
        return !Objects.equals(builder.getter.get(), pendingValue);
    }

    public void applyValue() {
        builder.setter.accept(pendingValue);
    }

    public static final class Builder<T> {
        private class_2561 name;
        private Function<T, OptionDescription> description;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ControllerBuilder<T>> controller;
        private boolean available = true;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(Function<T, OptionDescription> description) {
            this.description = description;
            return this;
        }

        /**
         * defaultValue is ignored here, so nothing can reset to it, while YACL keeps it as the
         * option's default.
         */
        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Builder<T> available(boolean available) {
            this.available = available;
            return this;
        }

        /**
         * Nothing checks that name, binding and controller were set, while YACL's build rejects a
         * missing one.
         */
        public Option<T> build() {
            return new Option<>(this);
        }
    }
}
