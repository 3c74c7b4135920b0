/*
 * Sends recorded nodes as a varint count, then for each node a varint milliseconds value, a
 * three-float position and a float yaw. Decoding resolves to readList's Function overload, since
 * Node has no no-argument constructor, so Node's buffer constructor reads one node per call from
 * the shared buffer.
 */
package net.talrerel.boatlabsmod.protocol.recording;

import java.util.List;

import net.talrerel.boatlabsmod.protocol.TalrerelByteBuf;
import net.talrerel.boatlabsmod.protocol.TalrerelCodec;
import net.talrerel.boatlabsmod.protocol.TalrerelPacket;
import net.talrerel.boatlabsmod.protocol.Vec;

/**
 * A batch of recorded positions.
 */
public record RecordingBatchPacket(
       List<Node> nodes
) implements TalrerelPacket<RecordingBatchPacket> {

    public static final TalrerelCodec<RecordingBatchPacket> CODEC = new TalrerelCodec<>(
            RecordingBatchPacket::write,
            RecordingBatchPacket::new
    );

    public static final String ID = "recording:batch";

    public RecordingBatchPacket(TalrerelByteBuf byteBuf) {
        this(byteBuf.readList(Node::new));
    }

    TalrerelByteBuf write() {
        TalrerelByteBuf byteBuf = new TalrerelByteBuf();
        // The lambda captures byteBuf because writeList hands the writer only the node.
        byteBuf.writeList(nodes, node -> node.write(byteBuf));
        return byteBuf;
    }

    @Override
    public String identifier() {
        return ID;
    }

    @Override
    public TalrerelCodec<RecordingBatchPacket> codec() {
        return CODEC;
    }

    public record Node(
            int millisSinceLastTick,
            Vec position,
            float yaw
    ) {

        /**
         * Arguments are evaluated left to right, so this read order must stay the same as the
         * field order in write.
         */
        Node(TalrerelByteBuf byteBuf) {
            this(
                    byteBuf.readVarInt(),
                    byteBuf.readVec(),
                    byteBuf.readFloat()
            );
        }

        void write(TalrerelByteBuf byteBuf) {
            byteBuf.writeVarInt(millisSinceLastTick);
            byteBuf.writeVec(position);
            byteBuf.writeFloat(yaw);
        }

    }

}
