// Stand-in for YACL v3: ConfigCategory: its own options form the first, unnamed group.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public record ConfigCategory(class_2561 name, List<OptionGroup> groups) {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private class_2561 name;
        private final OptionGroup.Builder root = OptionGroup.createBuilder();
        private final List<OptionGroup> groups = new ArrayList<>();

        public Builder name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder option(Option<?> option) {
            root.option(option);
            return this;
        }

        public Builder group(OptionGroup group) {
            groups.add(group);
            return this;
        }

        /**
         * A missing name builds here as null, while YACL's build rejects a category without a
         * name.
         */
        public ConfigCategory build() {
            groups.addFirst(root.build());
            return new ConfigCategory(name, List.copyOf(groups));
        }
    }
}
