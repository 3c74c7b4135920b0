/*
 * Builds the mod's settings screen with YetAnotherConfigLib. generate assembles two categories
 * from groups and single options, and each option comes from a static factory that binds a control
 * to one field of TalrerelMod.config and sets a default value. Percentage options convert between
 * whole or float percentages on screen and 0–1 fractions in the config. The color option converts
 * between a Color and a packed int. Two helpers turn a fixed text and the current value into the
 * option description, and the ghost collision option is disabled whenever the openboatutils mod is
 * loaded.
 */
package net.talrerel.boatlabsmod.config;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.EnumControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;
import dev.isxander.yacl3.gui.YACLScreen;
import dev.isxander.yacl3.impl.controller.TickBoxControllerBuilderImpl;

import java.awt.Color;
import java.util.function.Function;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.ghost.GhostBoatType;
import net.talrerel.boatlabsmod.region.render.RegionRenderMode;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Each construction calls generate again, so every new screen gets a fresh option tree that reads
 * the config's current values.
 */
public final class ConfigScreen extends YACLScreen {
    public ConfigScreen(class_437 parent) {
        super(generate(), parent);
    }

    /**
     * Options read and write the shared TalrerelMod.config fields directly. Nothing is persisted
     * until the save callback runs saveGuarded().
     */
    static YetAnotherConfigLib generate() {
        // The save callback is registered once for the whole config, so edits from both categories
        // reach disk through the same saveGuarded call.
        return YetAnotherConfigLib
                .createBuilder()
                .title(class_2561.method_43470("TalrerelMod Config"))
                .category(
                        ConfigCategory.createBuilder()
                                .name(class_2561.method_43470("Talrerel Servers"))
                                .option(createVisibleRegionOption())
                                .group(createTimeTrialHudGroup())
                                .group(createLineRenderGroup())
                                .group(createGhostOptionGroup())
                                .build()
                )
                .category(
                        ConfigCategory.createBuilder()
                                .name(class_2561.method_43470("Build Server"))
                                .option(ghostCollisionToggle())
                                .build()
                )
                .save(() -> TalrerelMod.config.saveGuarded())
                .build();
    }

    /**
     * Lists the four timer options in on-screen order: enable, vertical position, background
     * opacity, then scale.
     */
    @SuppressWarnings("UnstableApiUsage")
    static OptionGroup createTimeTrialHudGroup() {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43470("Time Trial Timer"))
                .option(createTimeTrialTimerEnabledOption())
                .option(createTimeTrialTimerPositionOption())
                .option(createTimeTrialTimerBackgroundOpacity())
                .option(createTimeTrialTimerScaleOption())
                .build();
    }
    /**
     * Defaults to true with no conversion, and the description's last line switches between the
     * enabled and disabled sentence for the value currently shown.
     */
    static Option<Boolean> createTimeTrialTimerEnabledOption() {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470("Use Time Trial Timer"))
                .description(lovelyOptionDescription("Enables the TT Timer", bool -> bool ? "Time Trial Timer is enabled." : "Time Trial Timer is disabled."))
                .binding(
                        true,
                        () -> TalrerelMod.config.useTimeTrialTimer,
                        val -> TalrerelMod.config.useTimeTrialTimer = val
                )
                .controller(TickBoxControllerBuilder::create)
                .build();
    }
    /**
     * Shows the stored fraction timeTrialTimerYPosition as a whole percentage from 0 to 100.
     * Reading multiplies by 100 and truncates, and writing divides by 100, so the default 85 is
     * stored as 0.85 and a stored 0.857 reads back as 85.
     */
    static Option<Integer> createTimeTrialTimerPositionOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Y position"))
                .description(lovelyOptionDescription(
                        "Sets the Y position of the TT Timer",
                        val -> "The TT Timer is placed " + val + "% of the screen from the top"
                ))
                .controller(option -> IntegerSliderControllerBuilder.create(option).range(0, 100).step(1).formatValue(it -> class_2561.method_43470(it.toString().concat("%"))))
                .binding(
                        85,
                        () -> (int)(TalrerelMod.config.timeTrialTimerYPosition * 100f),
                        val -> TalrerelMod.config.timeTrialTimerYPosition = val / 100f
                )
                .build();
    }
    /**
     * Uses the same percentage mapping as the position slider. The default 70 is stored as 0.7 in
     * timeTrialTimerBackgroundOpacity, and reading truncates, so a stored 0.705 shows as 70.
     */
    static Option<Integer> createTimeTrialTimerBackgroundOpacity() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Background Opacity"))
                .description(lovelyOptionDescription(
                        "Sets how transparent the timer's background is.",
                        val -> "The timer's background is " + val + "% opaque."
                ))
                .controller(option -> IntegerSliderControllerBuilder.create(option).range(0, 100).step(1).formatValue(it -> class_2561.method_43470(it.toString().concat("%"))))
                .binding(
                        70,
                        () -> (int)(TalrerelMod.config.timeTrialTimerBackgroundOpacity * 100f),
                        val -> TalrerelMod.config.timeTrialTimerBackgroundOpacity = val / 100f
                )
                .build();
    }

    /**
     * Scale is typed into a field rather than slid. The range starts at Float.MIN_NORMAL, the
     * smallest positive normal float, so zero and negative scales fall outside it. The label uses
     * two decimals, so 1.5 shows as 1.50x.
     */
    static Option<Float> createTimeTrialTimerScaleOption() {
        return Option.<Float>createBuilder()
                .name(class_2561.method_43470("Scale"))
                .description(lovelyOptionDescription(
                        "Sets how the timer should be sized.",
                        val -> "The timer is " + val + "x the size of the default timer."
                ))
                .controller(option -> FloatFieldControllerBuilder.create(option).range(Float.MIN_NORMAL, Float.MAX_VALUE).formatValue(it -> class_2561.method_43470(String.format("%3.2fx", it))))
                .binding(
                        1f,
                        () -> TalrerelMod.config.timeTrialTimerScale,
                        val -> TalrerelMod.config.timeTrialTimerScale = val
                )
                .build();
    }

    /**
     * Defaults to NONE. The selector labels each RegionRenderMode constant by its name field, and
     * the description's live line shows the chosen mode's behaviour text.
     */
    static Option<RegionRenderMode> createVisibleRegionOption() {
        return Option.<RegionRenderMode>createBuilder()
                .name(class_2561.method_43470("Track Region Render Mode"))
                .description(lovelyOptionDescription("Determines how track regions should be rendered", (RegionRenderMode mode) -> mode.behaviour))
                .binding(
                        RegionRenderMode.NONE,
                        () -> TalrerelMod.config.regionRenderMode,
                        val -> TalrerelMod.config.regionRenderMode = val
                )
                .controller(opt -> EnumControllerBuilder.create(opt).enumClass(RegionRenderMode.class).formatValue(mode -> class_2561.method_43470(mode.name)))
                .build();
    }

    /**
     * Holds the personal best line toggle followed by the color for that line.
     */
    static OptionGroup createLineRenderGroup() {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43470("Lines"))
                .option(createPersonalBestLineRenderOption())
                .option(createPersonalBestLineColorOption())
                .build();
    }

    /**
     * Defaults to true and maps straight onto renderPersonalBestLine, with no conversion in either
     * direction.
     */
    static Option<Boolean> createPersonalBestLineRenderOption() {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470("Render Personal Best Line"))
                .description(lovelyOptionDescription("Renders your personal best as a line", enabled -> enabled ? "Your personal best line will be visible." : "Your personal best line will be hidden."))
                .controller(TickBoxControllerBuilder::create)
                .binding(
                        true,
                        () -> TalrerelMod.config.renderPersonalBestLine,
                        val -> TalrerelMod.config.renderPersonalBestLine = val
                )
                .build();
    }

    /**
     * The config keeps the color as a packed int. Reading wraps it in a Color with hasAlpha set to
     * true, so the top byte is kept as alpha, and writing stores getRGB, which packs alpha back
     * in. The picker lets the user edit alpha, and the live description line is empty.
     */
    static Option<Color> createPersonalBestLineColorOption() {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Personal Best Line Color"))
                .description(lovelyOptionDescription("The color of your personal best line.", __ -> ""))
                .controller(opt -> ColorControllerBuilder.create(opt).allowAlpha(true))
                .binding(
                        new Color(0xA000FF00, true),
                        () -> new Color(TalrerelMod.config.personalBestLineColor, true),
                        color -> TalrerelMod.config.personalBestLineColor = color.getRGB()
                )
                .build();
    }

    /**
     * The order of the calls here, not the order of the factory methods below, sets the order of
     * the five ghost options on screen.
     */
    static OptionGroup createGhostOptionGroup() {
        return OptionGroup.createBuilder()
                .name(class_2561.method_43470("Ghosts"))
                .option(createPersonalBestGhostEnabledOption())
                .option(createGhostOpacityOption())
                .option(createGhostPlayerToggle())
                .option(createGhostBoatTypeOption())
                .option(createGhostPlaybackOffsetOption())
                .build();
    }

    /**
     * Defaults to false, unlike the line toggle, so the personal best ghost stays hidden until it
     * is turned on.
     */
    static Option<Boolean> createPersonalBestGhostEnabledOption() {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470("Render Personal Best Ghost"))
                .description(lovelyOptionDescription("Renders your personal best as a ghost driver", enabled -> enabled ? "Your personal best ghost will be visible." : "Your personal best ghost will be hidden."))
                .controller(TickBoxControllerBuilder::create)
                .binding(
                        false,
                        () -> TalrerelMod.config.renderPersonalBestGhost,
                        val -> TalrerelMod.config.renderPersonalBestGhost = val
                )
                .build();
    }

    /**
     * The slider works in percent as a float from 0 to 100, while ghostOpacity stores a 0–1
     * fraction, so 50 becomes 0.5. The label uses %2.0f, so 37.0 shows as 37%. The description
     * concatenates the raw float and reads "37.0% opaque".
     */
    static Option<Float> createGhostOpacityOption() {
        return Option.<Float>createBuilder()
                .name(class_2561.method_43470("Ghost Opacity"))
                .description(lovelyOptionDescription("Sets how see-through ghosts are.", opacity -> "Ghosts will be " + opacity + "% opaque."))
                .controller(opt -> FloatSliderControllerBuilder.create(opt).range(0f, 100f).step(1f).formatValue(it -> class_2561.method_43470(String.format("%2.0f", it).concat("%"))))
                .binding(
                        50f,
                        () -> TalrerelMod.config.ghostOpacity * 100f,
                        val -> TalrerelMod.config.ghostOpacity = (val / 100f)
                )
                .build();
    }

    /**
     * Defaults to CHERRY. The selector label and the description both come from getDisplayName,
     * and the description takes its plain text via getString.
     */
    static Option<GhostBoatType> createGhostBoatTypeOption() {
        return Option.<GhostBoatType>createBuilder()
                .name(class_2561.method_43470("Ghost Boat Type"))
                .description(lovelyOptionDescription("Sets the boat type of your ghost", (GhostBoatType type) -> "Your ghost's boat type will be " + type.getDisplayName().getString()))
                .controller(
                        opt -> EnumControllerBuilder.create(opt)
                                .enumClass(GhostBoatType.class)
                                .formatValue(type -> type.getDisplayName())
                )
                .binding(
                        GhostBoatType.CHERRY,
                        () -> TalrerelMod.config.ghostBoatType,
                        v -> TalrerelMod.config.ghostBoatType = v
                )
                .build();
    }

    /**
     * Builds its tick box by calling the TickBoxControllerBuilderImpl constructor directly, where
     * the other toggles use TickBoxControllerBuilder.create. The player is visible by default.
     */
    static Option<Boolean> createGhostPlayerToggle() {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470("Visible ghost player"))
                .description(lovelyOptionDescription("Sets whether the ghost player is visible or not", enabled -> enabled ? "The ghost player will be visible" : "The ghost player will be invisible"))
                .controller(TickBoxControllerBuilderImpl::new)
                .binding(true, () -> TalrerelMod.config.ghostPlayerVisible, val -> TalrerelMod.config.ghostPlayerVisible = val)
                .build();
    }

    /**
     * The offset is a whole number of ticks typed into a field with no range set. The description
     * turns the sign into ahead or behind and converts ticks to milliseconds.
     */
    static Option<Integer> createGhostPlaybackOffsetOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Ghost Playback Offset"))
                .description(lovelyOptionDescription("Sets how early or late the ghost will begin playing", (Integer ticks) -> {
                    // One tick is 50 ms
                    if (ticks > 0) {
                        // A positive offset, for example 3 ticks, gives 150ms ahead.
                        return "Ghost playback will be " + (ticks * 50) + "ms ahead of you.";
                    } else if (ticks < 0) {
                        // Negating keeps the shown number positive, so -4 ticks gives 200ms
                        // behind.
                        return "Ghost playback will be " + (-ticks * 50) + "ms behind you.";
                    } else {
                        // Only an offset of zero reaches this branch.
                        return "Ghost playback will be in time with you";
                    }
                }))
                .controller(
                        opt -> IntegerFieldControllerBuilder.create(opt).formatValue(given -> class_2561.method_43470(given + " ticks"))
                )
                .binding(0, () -> TalrerelMod.config.ghostPlaybackOffset, val -> TalrerelMod.config.ghostPlaybackOffset = val)
                .build();
    }

    /**
     * Availability is checked once, when the option is built. If openboatutils is loaded, the
     * option is marked unavailable and its description leads with the requirement instead of a
     * live value line. Otherwise it defaults to off and shows a coloured on/off label.
     */
    static Option<Boolean> ghostCollisionToggle() {
        boolean available = !FabricLoader.getInstance().isModLoaded("openboatutils");
        String desc = "Sets whether you should be able to collide with your ghost or not. This is best used for testing boattaps.";
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470("Ghost Collisions"))
                .description(
                        available
                                ? lovelyOptionDescription(desc, (Boolean enabled) -> enabled ? "Ghost collisions are enabled on the build server." : "Ghost collisions are disabled.")
                                : optionDescriptionConditionUnmet(desc, "The OpenBoatUtils mod must not be installed for this feature to work.")
                )
                .controller(opt -> BooleanControllerBuilder.create(opt).onOffFormatter().coloured(true))
                .binding(false, () -> TalrerelMod.config.allowGhostCollision, b -> TalrerelMod.config.allowGhostCollision = b)
                .available(available)
                .build();
    }

    /**
     * Returns a function from the current value to a description with three parts: the fixed text,
     * then class_2561.method_43473(), then liveDescription's result for that value styled with
     * class_124.field_1056. The live part is therefore rebuilt for whatever value the option
     * holds.
     */
    static <T> Function<T, OptionDescription> lovelyOptionDescription(String desc, Function<T, String> liveDescription) {
        return (e) -> OptionDescription.of(
                class_2561.method_43470(desc),
                class_2561.method_43473(),
                class_2561.method_43470(liveDescription.apply(e)).method_27692(class_124.field_1056)
        );
    }

    /**
     * The returned function ignores the value. It puts the requirement first, colored 0xFF2222 and
     * styled with class_124.field_1067, then the same middle part, then the normal description, so
     * the unmet condition is read before the feature text.
     */
    static <T> Function<T, OptionDescription> optionDescriptionConditionUnmet(String desc, String requirement) {
        return (e) -> OptionDescription.of(
                class_2561.method_43470(requirement).method_54663(0xFF2222).method_27692(class_124.field_1067),
                class_2561.method_43473(),
                class_2561.method_43470(desc)
        );
    }
}
