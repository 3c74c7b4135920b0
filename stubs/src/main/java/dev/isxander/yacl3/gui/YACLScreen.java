// Stand-in for YACL v3: YACLScreen: saving applies every changed option, then runs the save function.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.class_437;

public class YACLScreen extends class_437 {
    public final YetAnotherConfigLib config;

    public YACLScreen(YetAnotherConfigLib config, class_437 parent) {
        this.config = config;
    }

    public void finishOrSave() {
        config.categories().stream()
                .flatMap(category -> category.groups().stream())
                .flatMap(group -> group.options().stream())
                .filter(Option::changed)
                .forEach(Option::applyValue);
        config.saveFunction().run();
    }
}
