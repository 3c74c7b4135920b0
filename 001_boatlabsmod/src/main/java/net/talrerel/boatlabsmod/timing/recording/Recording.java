/*
 * Collects a path as nodes, each holding a position, a yaw and the milliseconds since the previous
 * node, and splits it into packets of at most 200 nodes. Nodes arrive either one sample at a time
 * or in bulk as already built nodes.
 */
package net.talrerel.boatlabsmod.timing.recording;

import java.util.LinkedList;
import java.util.List;

import net.talrerel.boatlabsmod.protocol.Vec;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket;
import net.talrerel.boatlabsmod.protocol.recording.RecordingBatchPacket.Node;
import net.minecraft.class_243;

public record Recording(List<Node> nodes) {
    private static final int MAX_CAPACITY = 500000; // 7h worth of recording

    public Recording() {
        this(new LinkedList<>());
    }

    public void add(class_243 pos, float yaw) {
        // Once 500000 nodes are held, further single samples are dropped; the bulk add below has
        // no such check.
        if (nodes.size() == MAX_CAPACITY) {
            return;
        }

        // The first node gets a delay of 0, and each later sample is stored as 50 ms after the one
        // before.
        if (nodes.isEmpty()) {
            nodes.add(
                    new Node(
                            0,
                            new Vec((float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350),
                            yaw
                    )
            );
        } else {
            nodes.add(
                    new Node(
                            50,
                            new Vec((float) pos.field_1352, (float) pos.field_1351, (float) pos.field_1350),
                            yaw
                    )
            );
        }
    }

    public void add(List<Node> nodes) {
        this.nodes.addAll(nodes);
    }

    public List<RecordingBatchPacket> intoRecordingBatchPackets() {
        int batchSize = 200;

        List<RecordingBatchPacket> packets = new LinkedList<>();
        List<Node> batchNodes = new LinkedList<>();
        // The count starts at 1 and rises after each add, so a batch closes once it holds 200
        // nodes; for example, 450 nodes give batches of 200, 200 and 50.
        int count = 1;

        for (var node : this.nodes) {
            if (count > batchSize) {
                packets.add(new RecordingBatchPacket(batchNodes));
                batchNodes = new LinkedList<>();
                count = 1;
            }

            batchNodes.add(node);
            count++;
        }

        // The last batch is always added, so an empty recording still yields one packet with no
        // nodes.
        packets.add(new RecordingBatchPacket(batchNodes));

        return packets;
    }
}
