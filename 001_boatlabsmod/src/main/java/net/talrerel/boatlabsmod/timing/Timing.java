/*
 * Tracks one lap attempt: its start tick and sub-tick offset, the checkpoint times in pass order,
 * the final lap time and the path recording. Every time is milliseconds since the start, computed
 * as elapsed ticks times 50 plus the crossing offset minus startDelta. Each stage sends a
 * RegionPassedPacket through TalrerelMod: zero at start, the checkpoint time at each checkpoint
 * and the lap time at finish.
 */
package net.talrerel.boatlabsmod.timing;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.talrerel.boatlabsmod.TalrerelMod;
import net.talrerel.boatlabsmod.protocol.timing.ComparingTimingPacket;
import net.talrerel.boatlabsmod.protocol.timing.RegionPassedPacket;
import net.talrerel.boatlabsmod.region.Region;
import net.talrerel.boatlabsmod.region.RegionType;
import net.talrerel.boatlabsmod.timing.recording.Recording;
import net.talrerel.boatlabsmod.util.TimeUtil;
import net.talrerel.utils.debug.log.Blogger;

import org.jetbrains.annotations.Nullable;

public final class Timing {
    public final TimingSession timingSession;
    final Recording recording = new Recording();
    public long startTick;
    long startDelta;
    public final List<Long> checkpointTimes = new LinkedList<>();
    public @Nullable Long endTime;

    public Timing(final TimingSession timingSession, final long startTick, final long startDelta) {
        this.timingSession = timingSession;
        this.startTick = startTick;
        this.startDelta = startDelta;
    }

    public void sendStartPacket(final Region region) {
        final RegionPassedPacket packet = new RegionPassedPacket(
                region.regionType().id,
                region.index(),
                0
        );
        TalrerelMod.sendPacket(packet);
    }

    public boolean allCheckpointsPassed() {
        // Counts distinct checkpoint indices, so several regions sharing an index are one
        // checkpoint to pass.
        final int checkpointCount = (int) timingSession.track.getRegions(RegionType.CHECKPOINT)
                .stream()
                .mapToInt(Region::index)
                .distinct()
                .count();
        return checkpointCount == checkpointTimes.size();
    }

    public int getNextCheckpointIndex() {
        // Checkpoint indices start at 1: with none passed the next is 1.
        return checkpointTimes.size() + 1;
    }

    public int getCurrentCheckpointIndex() {
        return checkpointTimes.size();
    }

    public void passCheckpoint(final Region region, final long tick, final long tickDelta) {
        // E.g. startTick 100, startDelta 20, tick 140, tickDelta 35 gives 40*50 + 35 - 20 = 2015
        // ms.
        final long checkpointPassTime = (tick - startTick) * 50 + tickDelta - startDelta;
        checkpointTimes.add(checkpointPassTime);
        Blogger.get().info("Checkpoint {} in {}", checkpointTimes.size(), TimeUtil.formatAsTime(checkpointPassTime));

        final RegionPassedPacket packet = new RegionPassedPacket(RegionType.CHECKPOINT.id, region.index(), checkpointPassTime);
        TalrerelMod.sendPacket(packet);
    }

    public void finish(final Region region, final long tick, final long tickDelta) {
        final long lapTime = (tick - startTick) * 50 + tickDelta - startDelta;

        this.endTime = lapTime;

        Blogger.get().info("Finished in {}", TimeUtil.formatAsTime(lapTime));
        // Runs off the calling thread; within it the recording batches are sent and cleared before
        // the finish packet.
        CompletableFuture.runAsync(() -> {
            recording.intoRecordingBatchPackets().forEach(TalrerelMod::sendPacket);

            recording.nodes().clear();

            final RegionPassedPacket packet = new RegionPassedPacket(
                    region.regionType().id,
                    region.index(),
                    lapTime
            );
            TalrerelMod.sendPacket(packet);
        });
    }

    public long calculateTimeSinceStart(final long tickNow) {
        // Whole ticks only; startDelta and the current sub-tick offset are not included.
        return 50 * (tickNow - startTick);
    }

    public @Nullable Long deltaTo(final ComparingTimingPacket comparingTiming) {
        // Once both runs have a final time, lap times are compared instead of checkpoints.
        if (comparingTiming.lapTime().isPresent() && endTime != null) {
            return comparingTiming.lapTime().get() - endTime;
        }

        // Looks up the other run's entry at the count of checkpoints this run has passed.
        final Long otherCheckpointTime = comparingTiming.checkpointTimes().get(getCurrentCheckpointIndex());
        if (otherCheckpointTime == null) {
            return null;
        }

        // getLast throws NoSuchElementException with no checkpoint passed; TimingHud avoids that
        // by using previousTiming while the next index is 1.
        final long currentCheckpointTime = checkpointTimes.getLast();

        // Positive means the other run took longer to reach this point.
        return otherCheckpointTime - currentCheckpointTime;
    }
}
