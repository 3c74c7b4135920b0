// Stand-in for YACL v3: NameableEnum.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

public interface NameableEnum {
    class_2561 getDisplayName();
}
