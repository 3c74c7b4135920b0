// Stand-in for YACL v3: EnumControllerBuilder: typed text names a constant, or its shown name.
package dev.isxander.yacl3.api.controller;

import java.util.Arrays;

import dev.isxander.yacl3.api.NameableEnum;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.impl.controller.ControllerBuilderImpl;
import net.minecraft.class_2561;

public final class EnumControllerBuilder<E extends Enum<E>> extends ControllerBuilderImpl<E, EnumControllerBuilder<E>> {
    private Class<E> enumClass;

    private EnumControllerBuilder(Option<E> option) {
        super(option, value -> value instanceof NameableEnum nameable ? nameable.getDisplayName() : class_2561.method_43470(value.name()));
    }

    public static <E extends Enum<E>> EnumControllerBuilder<E> create(Option<E> option) {
        return new EnumControllerBuilder<>(option);
    }

    public EnumControllerBuilder<E> enumClass(Class<E> enumClass) {
        this.enumClass = enumClass;
        return this;
    }

    @Override
    protected E parse(String text) {
        // Typed text may match a constant's name or its shown name, ignoring case, while YACL's
        // enum controller takes no text and cycles on clicks.
        return Arrays.stream(enumClass.getEnumConstants())
                .filter(constant -> constant.name().equalsIgnoreCase(text) || formatter.format(constant).getString().equalsIgnoreCase(text))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No " + enumClass.getSimpleName() + " named " + text));
    }
}
