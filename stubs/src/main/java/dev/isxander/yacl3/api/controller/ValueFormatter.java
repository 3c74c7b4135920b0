// Stand-in for YACL v3: ValueFormatter.
package dev.isxander.yacl3.api.controller;

import net.minecraft.class_2561;

public interface ValueFormatter<T> {
    class_2561 format(T value);
}
