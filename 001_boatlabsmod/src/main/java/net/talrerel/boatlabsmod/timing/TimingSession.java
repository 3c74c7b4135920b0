/*
 * Drives client-side lap timing on one track. tick advances a counter, steps any ghost playback,
 * records the boat's position into the running lap and, when that position changed, calls
 * handleMovement, which starts a lap in a start region, passes checkpoints in index order and
 * finishes at an end region. On a track with no end region, reaching a start region after all
 * checkpoints finishes the lap and starts the next one at the same instant. The render methods
 * draw regions, the saved recording line and the HUD from this same state.
 */
package net.talrerel.boatlabsmod.timing;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.protocol.timing.ComparingTimingPacket;
import net.talrerel.boatlabsmod.region.Region;
import net.talrerel.boatlabsmod.region.RegionType;
import net.talrerel.boatlabsmod.region.render.RegionRenderMode;
import net.talrerel.boatlabsmod.timing.recording.Recording;
import net.talrerel.boatlabsmod.timing.recording.RecordingPlayback;
import net.talrerel.boatlabsmod.timing.recording.RecordingRenderer;
import net.talrerel.boatlabsmod.track.Track;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10209;
import net.minecraft.class_10255;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

public final class TimingSession {
    final class_310 client;
    public final Track track;
    public @Nullable Timing currentTiming;
    public @Nullable Timing previousTiming;
    public @Nullable ComparingTimingPacket comparingTiming;
    public Recording recording = new Recording();
    public @Nullable RecordingPlayback recordingPlayback;
    class_243 previousPosition = class_243.field_1353;
    /**
     * Counts calls to tick; Timing turns tick differences into milliseconds at 50 each.
     */
    long tick = 0;

    public TimingSession(final class_310 client, final Track track) {
        this.client = client;
        this.track = track;
    }

    public void tick() {
        tick++;

        // Playback is cleared and dropped once its own tick returns true.
        if (recordingPlayback != null && recordingPlayback.tick()) {
            recordingPlayback.clear();
            recordingPlayback = null;
        }

        // The counter has already advanced, so elapsed time keeps counting even when the player's
        // method_5854 result is not a class_10255.
        if (!(client.field_1724.method_5854() instanceof class_10255 boat)) {
            return;
        }

        final class_243 pos = boat.method_19538();

        if (currentTiming != null) {
            // Recorded every tick, even when standing still, and before handleMovement, so on a
            // finish tick the position lands in the lap being ended.
            currentTiming.recording.add(pos, boat.method_36454());
        }

        // previousPosition starts at class_243.field_1353, so the first boat tick counts as
        // movement from there.
        if (!pos.equals(previousPosition)) {
            handleMovement(previousPosition, pos);
        }

        previousPosition = pos;
    }

    /**
     * NEXT shows only what must be entered next: start regions before a lap, the checkpoint
     * regions with the next index, then end regions, or start regions on a track without any; NONE
     * draws nothing.
     */
    public void renderRegions(final WorldRenderContext ctx, final RegionRenderMode regionRenderMode) {
        class_10209.method_64146().method_15396("track_regions");
        switch (regionRenderMode) {
            case NEXT -> {
                if (currentTiming == null) {
                    for (final Region region : track.getRegions(RegionType.START)) {
                        region.render(ctx);
                    }
                    break;
                }

                if (!currentTiming.allCheckpointsPassed()) {
                    final int nextCheckpointNumber = currentTiming.getNextCheckpointIndex();
                    for (final Region region : track.getRegions(RegionType.CHECKPOINT)) {
                        if (region.index() != nextCheckpointNumber) {
                            continue;
                        }
                        region.render(ctx);
                    }
                } else {
                    if (track.getRegions(RegionType.END).isEmpty()) {
                        for (final Region region : track.getRegions(RegionType.START)) {
                            region.render(ctx);
                        }
                        break;
                    }
                    for (final Region region : track.getRegions(RegionType.END)) {
                        region.render(ctx);
                    }
                }
            }
            case ALL -> {
                track.forEachRegion(region -> {
                    region.render(ctx);
                });
            }
        }
        class_10209.method_64146().method_15407();
    }

    public void renderRecording(WorldRenderContext ctx) {
        if (TalrerelMod.config.renderPersonalBestLine) {
            class_10209.method_64146().method_15396("pb_line");
            RecordingRenderer.render(recording, ctx.matrixStack(), ctx.consumers(), ctx.camera());
            class_10209.method_64146().method_15407();
        }
    }

    public void renderTimingHud(class_332 ctx) {
        if (currentTiming != null && TalrerelMod.config.useTimeTrialTimer) {
            class_10209.method_64146().method_15396("timing_element");
            TimingHud.render(ctx);
            class_10209.method_64146().method_15407();
        }
    }

    /**
     * Needs currentTiming already set; handleMovement assigns it just before calling.
     */
    void onStart(final Region region) {
        currentTiming.sendStartPacket(region);
        beginRecordingPlayback();
    }

    public void stopRecordingPlayback() {
        if (recordingPlayback != null) {
            recordingPlayback.clear();
            recordingPlayback = null;
        }
    }

    /**
     * Clearing both timings hides the HUD, since renderTimingHud needs currentTiming.
     */
    public void stopTimer() {
        this.currentTiming = null;
        this.previousTiming = null;
        stopRecordingPlayback();
    }

    public void beginRecordingPlayback() {
        if (!recording.nodes().isEmpty() && TalrerelMod.config.renderPersonalBestGhost) {
            recordingPlayback = RecordingPlayback.ofOffset(recording, TalrerelMod.config.ghostPlaybackOffset);
        }
    }

    /**
     * Checks in order: a start while no lap runs, then a finish once all checkpoints are passed,
     * then the next checkpoint; at most one event fires per call.
     */
    void handleMovement(final class_243 from, final class_243 to) {
        if (!(client.field_1724.method_5854() instanceof final class_10255 boat)) return;

        if (this.currentTiming == null) {
            if (track.timingAllowed) {
                for (final Region region : this.track.getRegions(RegionType.START)) {
                    if (region.contains(to)) {
                        // Sub-tick offset of the crossing; it becomes startDelta, and later
                        // crossings use the same convention so the offsets subtract in Timing.
                        final long tickDelta = calculatePreciseTickOffsetMillisDeltaRegionPassed(region, from, to);

                        currentTiming = new Timing(this, tick, tickDelta);
                        onStart(region);
                        return;
                    }
                }
            }

            return;
        }

        if (currentTiming.allCheckpointsPassed()) {
            if (track.getRegions(RegionType.END).isEmpty()) {
                for (final Region region : this.track.getRegions(RegionType.START)) {
                    if (region.contains(to)) {
                        stopRecordingPlayback();

                        final long tickDelta = calculatePreciseTickOffsetMillisDeltaRegionPassed(region, from, to);
                        // The old lap ends and the new one begins at the same tick and offset, so
                        // no time is lost between laps.
                        currentTiming.finish(region, tick, tickDelta);

                        previousTiming = currentTiming;
                        currentTiming = new Timing(this, tick, tickDelta);
                        // tick already added this position to the finished lap, so it is also put
                        // at the start of the new one.
                        currentTiming.recording.add(boat.method_19538(), boat.method_36454());

                        beginRecordingPlayback();
                        return;
                    }
                }
            }
            else {
                for (final Region region : this.track.getRegions(RegionType.END)) {
                    if (region.contains(to)) {
                        final long tickOffset = calculatePreciseTickOffsetMillisDeltaRegionPassed(region, from, to);

                        currentTiming.finish(region, tick, tickOffset);
                        // Dropping previousTiming too means the next lap shows no difference until
                        // its first checkpoint.
                        previousTiming = null;
                        currentTiming = null;

                        stopRecordingPlayback();
                        return;
                    }
                }
            }
        }

        for (final Region region : this.track.getRegions(RegionType.CHECKPOINT)) {
            // Only the next index counts, so a checkpoint entered out of order is ignored; once
            // passed the index moves on, so staying inside never passes it twice.
            if (currentTiming.getNextCheckpointIndex() != region.index()) {
                continue;
            }

            if (region.contains(to)) {
                final long tickOffset = calculatePreciseTickOffsetMillisDeltaRegionPassed(region, from, to);
                currentTiming.passCheckpoint(region, tick, tickOffset);
                return;
            }
        }
    }

    // Bisects the movement between the two positions to estimate when within the tick the region was entered
    static long calculatePreciseTickOffsetMillisDeltaRegionPassed(final Region region, class_243 outside, class_243 inside) {
        // Eight halvings shrink the 0 to 50 ms window to under 1 ms, with 0 at the previous
        // position and 50 at the current one.
        final int iterations = 8;

        long insideMillis = 50;
        long outsideMillis = 0;

        for (int i = 0; i < iterations; i++) {
            // Midpoint of the current outside and inside positions, treating movement between
            // ticks as a straight line.
            final class_243 midLocation = inside.method_1019(outside).method_1021(0.5);
            final long midMillis = (insideMillis + outsideMillis) / 2;
            // E.g. if the halfway point is inside, the window becomes 0 to 25 ms; otherwise 25 to
            // 50.
            if (region.contains(midLocation)) {
                inside = midLocation;
                insideMillis = midMillis;
            }
            else {
                outside = midLocation;
                outsideMillis = midMillis;
            }
        }

        // Returns the middle of the final window; each midpoint is truncated by integer division.
        return (insideMillis + outsideMillis) / 2;
    }
}
