/*
 * Visibility choices for track regions, each carrying a short label and a longer description of
 * its effect; getDisplayName builds the shown text from the label alone, never from behaviour.
 */
package net.talrerel.boatlabsmod.region.render;

import dev.isxander.yacl3.api.NameableEnum;

import net.minecraft.class_2561;

public enum RegionRenderMode implements NameableEnum {
    NONE("None", "No track regions are visible"),
    NEXT("Next", "Only the next track region is visible"),
    ALL("All", "All track regions are visible");

    public final String name;
    public final String behaviour;

    RegionRenderMode(final String name, final String behaviour) {
        this.name = name;
        this.behaviour = behaviour;
    }

    @Override
    public class_2561 getDisplayName() {
        return class_2561.method_43470(name);
    }
}
