package net.talrerel.boatlabsmod.timing.recording;

import java.util.LinkedList;
import java.util.Queue;

import net.talrerel.boatlabsmod.ghost.GhostBoat;
import net.talrerel.boatlabsmod.ghost.GhostPlayer;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket.Node;
import net.talrerel.boatlabsmod.util.TimeUtil;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Replays a node queue by moving spawned ghost boat and player entities. The queue passed in is
 * consumed as playback runs.
 */
public final class RecordingPlayback {

    private final GhostBoat ghostBoat;
    private final GhostPlayer ghostPlayer;
    private final Queue<Node> nodes;
    private long ticksUntilNextMovement;

    public RecordingPlayback(Queue<Node> nodes) {
        this.nodes = nodes;

        class_638 world = class_310.method_1551().field_1687;

        this.ghostBoat = new GhostBoat(world);

        // Peek, not poll: the first node is placed here and also replayed on the first tick.
        var firstNode = nodes.peek();
        // an empty playback finishes on its first tick
        if (firstNode != null) {
            this.ghostBoat.method_5814(
                    firstNode.position().x(),
                    firstNode.position().y(),
                    firstNode.position().z()
            );
            this.ghostBoat.method_36456(firstNode.yaw());
        }

        world.method_53875(this.ghostBoat);

        this.ghostPlayer = new GhostPlayer(world);
        this.ghostPlayer.method_36457(20);

        world.method_53875(this.ghostPlayer);
        // The player is mounted only after both entities have been added to the world.
        this.ghostPlayer.method_5873(this.ghostBoat, true);
    }

    // returns true once recording is finished
    public boolean tick() {
        if (this.nodes.isEmpty()) {
            return true;
        }

        // The counter starts at 0, so the first tick drops it to -1 and moves at once.
        this.ticksUntilNextMovement--;
        if (this.ticksUntilNextMovement > 0) {
            return false;
        }

        var node = this.nodes.poll();

        this.ghostBoat.method_5814(
                node.position().x(),
                node.position().y(),
                node.position().z()
        );
        this.ghostBoat.method_36456(node.yaw());
        this.ghostPlayer.method_36456(node.yaw());
        this.ghostPlayer.method_5814(
                node.position().x(),
                node.position().y() - this.ghostBoat.method_17682(),
                node.position().z()
        );

        // set ticks until next movement, the next node's delay since this one
        var nextNode = this.nodes.peek();
        if (nextNode == null) {
            // the last node stays for this tick, and the next tick ends playback
            return false;
        }
        this.ticksUntilNextMovement = TimeUtil.getToTicks(nextNode.millisSinceLastTick());

        // edge case - next movement rounds to zero ticks
        // so do it again
        if (this.ticksUntilNextMovement == 0) {
            // Nodes whose delay rounds to 0 ticks are applied in the same tick, one recursion step
            // each.
            return this.tick();
        }

        return false;
    }

    public void clear() {
        this.ghostPlayer.method_31472();
        this.ghostBoat.method_31472();
    }

    /**
     * A positive offset skips nodes until the offset is used up, and may overshoot by part of one
     * node. A negative offset holds the ghost at the first node longer. For example, -3 adds 150
     * ms, which is 3 ticks, to the second node's delay.
     */
    public static RecordingPlayback ofOffset(Recording recording, int offsetTicks) {
        LinkedList<Node> nodes = new LinkedList<>(recording.nodes());

        if (nodes.isEmpty()) {
            return new RecordingPlayback(nodes);
        }

        if (offsetTicks >= 0) {
            int ticksLeft = offsetTicks;
            Node node = null;
            // If the offset covers the whole recording, every node is skipped and playback
            // finishes on its first tick.
            while (ticksLeft > 0 && !nodes.isEmpty()) {
                node = nodes.poll();
                ticksLeft -= TimeUtil.getToTicks(node.millisSinceLastTick());
            }
            // playback starts at the node the offset reached
            if (node != null && ticksLeft <= 0) {
                nodes.offerFirst(node);
            }
        } else {
            var node1 = nodes.poll();
            var node2 = nodes.poll();

            // With a single node there is no later node to delay, so playback starts at that node.
            if (node2 == null) {
                nodes.offerFirst(node1);
                return new RecordingPlayback(nodes);
            }

            // recordings have fixed time between recording ticks of 50 millis
            nodes.offerFirst(new Node(-offsetTicks*50 + node2.millisSinceLastTick(), node2.position(), node2.yaw()));
            nodes.offerFirst(node1);
        }

        return new RecordingPlayback(nodes);
    }
}
