// Stand-in for YACL v3: Controller: shows an option's pending value, and sets it from what the user typed.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

public interface Controller<T> {
    class_2561 formatValue();

    void setFromString(String value);
}
