/*
 * Draws the running lap timer for TalrerelMod.timingSession, whose currentTiming must be non-null.
 * The time box is centered horizontally at a configured fraction of the screen height and scaled
 * by the configured factor. When a comparing timing exists and a difference can be computed, the
 * box splits in two at the center: the time on the left, and on the right the signed difference in
 * a box colored by whether this run is ahead, behind or level.
 */
package net.talrerel.boatlabsmod.timing;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.util.TimeUtil;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class TimingHud {
    public static final class_2960 ID = class_2960.method_60655("boatlabsmod", "timing_hud");

    public static void render(class_332 ctx) {
        // Constants for pixel border
        final int transparencyHex = ((int) (TalrerelMod.config.timeTrialTimerBackgroundOpacity * 255)) << 24;
        final int timeTrialTimerBackgroundGray = transparencyHex;
        final int timeTrialTimerBackgroundGreen = 0x00FF00 + transparencyHex;
        final int timeTrialTimerBackgroundYellow = 0xBBBB00 + transparencyHex;
        final int timeTrialTimerBackgroundRed = 0xFF0000 + transparencyHex;
        // Padding scales with the font by using the width of a colon.
        final int padding = class_310.method_1551().field_1772.method_1727(":");
        final int paddingHorizontal = padding;
        final int paddingVertical = padding;

        // Render time diff
        // Constants for rendering
        final int textHeight = 9;
        final int scaledWidth = ctx.method_51421();
        final int scaledHeight = ctx.method_51443();

        // Get current time
        final long currentTick = TalrerelMod.timingSession.tick;
        final Timing currentTiming = TalrerelMod.timingSession.currentTiming;
        // The shown time counts whole ticks since the start, not the precise start offset.
        final long timingTime = currentTiming.calculateTimeSinceStart(currentTick);
        final String currentTime = TimeUtil.formatAsTime2dp(TimeUtil.roundToTick(timingTime));
        final Long delta;
        if (TalrerelMod.timingSession.comparingTiming == null) {
            delta = null;
        } else {
            // With no checkpoint passed on this lap, Timing.deltaTo would read an empty checkpoint
            // list, so the previous finished lap's difference is shown instead.
            if (currentTiming.getNextCheckpointIndex() == 1) {
                final Timing previousTiming = TalrerelMod.timingSession.previousTiming;
                if (previousTiming == null || previousTiming.endTime == null) {
                    delta = null;
                } else {
                    delta = previousTiming.deltaTo(TalrerelMod.timingSession.comparingTiming);
                }
            } else {
                delta = currentTiming.deltaTo(TalrerelMod.timingSession.comparingTiming);
            }
        }

        // Get diff text
        final String formattedDelta;
        final int deltaColor;
        if (delta == null) {
            formattedDelta = "";
            deltaColor = timeTrialTimerBackgroundGray;
        } else {
            // A positive delta means the compared run took longer, so this run is ahead: e.g. a
            // delta of 500 is shown with a leading minus on green.
            if (delta > 0) {
                formattedDelta = "-" + TimeUtil.formatAsTime(delta);
                deltaColor = timeTrialTimerBackgroundGreen;
            } else if (delta < 0) {
                formattedDelta = "+" + TimeUtil.formatAsTime(-delta);
                deltaColor = timeTrialTimerBackgroundRed;
            } else {
                formattedDelta = "=" + TimeUtil.formatAsTime(0);
                deltaColor = timeTrialTimerBackgroundYellow;
            }
        }

        final int centerX = scaledWidth / 2;
        // E.g. a 0.25 position on a 240-pixel-high screen puts the center at 60.
        final int centerY = (int) (scaledHeight * TalrerelMod.config.timeTrialTimerYPosition);

        final int currentTimeWidth = class_310.method_1551().field_1772.method_1727(currentTime);

        // Everything below is drawn around a local origin moved to (centerX, centerY) and scaled
        // by timeTrialTimerScale.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(centerX, centerY, 0);
        ctx.method_51448().method_22905(TalrerelMod.config.timeTrialTimerScale, TalrerelMod.config.timeTrialTimerScale, 1f);

        if (delta == null) {
            // TODO: add to config
            final boolean useTextShadow = false;

            // Single box centered on the origin, e.g. text width 40 and padding 2 span -22 to 22.
            final int timeWidthHalf = currentTimeWidth / 2;
            ctx.method_25294(
                    -timeWidthHalf - paddingHorizontal,
                    -(textHeight / 2) - paddingVertical,
                    timeWidthHalf + paddingHorizontal,
                    (textHeight / 2) + paddingVertical,
                    timeTrialTimerBackgroundGray
            );

            ctx.method_51433(
                    class_310.method_1551().field_1772,
                    currentTime,
                    -timeWidthHalf,
                    -(textHeight / 2),
                    0xFFFFFF,
                    useTextShadow
            );
        } else {
            final int deltaTextWidth = class_310.method_1551().field_1772.method_1727(formattedDelta);

            // The time box ends at x 0 and the delta box starts there, so the pair meets at the
            // screen center.
            ctx.method_25294(
                    -currentTimeWidth - (2 * paddingHorizontal),
                    -(textHeight / 2) - paddingVertical,
                    0,
                    (textHeight / 2) + paddingVertical,
                    timeTrialTimerBackgroundGray
            );
            ctx.method_25294(
                    0,
                    -(textHeight / 2) - paddingVertical,
                    deltaTextWidth + (2 * paddingHorizontal),
                    (textHeight / 2) + paddingVertical,
                    deltaColor
            );
            // TODO: add to config
            final boolean useTextShadow = false;

            // Each text starts one padding in from its box's outer edge, leaving one padding on
            // either side.
            ctx.method_51433(
                    class_310.method_1551().field_1772,
                    currentTime,
                    -currentTimeWidth - paddingHorizontal,
                    -(textHeight / 2),
                    0xFFFFFF,
                    useTextShadow
            );
            ctx.method_51433(
                    class_310.method_1551().field_1772,
                    formattedDelta,
                    paddingHorizontal,
                    -(textHeight / 2),
                    0xFFFFFF,
                    useTextShadow
            );
        }

        ctx.method_51448().method_22909();
    }
}
