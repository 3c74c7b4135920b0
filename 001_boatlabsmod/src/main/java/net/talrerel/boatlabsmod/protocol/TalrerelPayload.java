/*
 * Carries raw packet bytes on the boatlabsmod:protocol channel. Decoding copies the incoming
 * buffer, then calls method_52988 with its readable byte count. The packet constructor writes the
 * identifier, then the codec-encoded body, and write copies the stored bytes back out.
 */
package net.talrerel.boatlabsmod.protocol;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class TalrerelPayload implements class_8710 {
	public static final class_9139<class_2540, TalrerelPayload> CODEC = class_8710.method_56484((payload,
																								   buf) -> payload.write(buf), buf -> new TalrerelPayload(buf));
	public static final class_8710.class_9154<TalrerelPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("boatlabsmod", "protocol"));
	public final ByteBuf byteBuf;

	public TalrerelPayload(class_2540 byteBuf) {
		this.byteBuf = byteBuf.copy();
		byteBuf.method_52988(byteBuf.readableBytes());
	}

	public <T> TalrerelPayload(TalrerelPacket<T> packet) {
		class_2540 packetByteBuf = PacketByteBufs.create();
		this.byteBuf = packetByteBuf;
		// The identifier is written ahead of the body, which matches PacketHandler reading an
		// identifier before any packet fields.
		packetByteBuf.method_10814(packet.identifier());
		var talrerelByteBuf = packet.codec().encoder().apply((T) packet);
		packetByteBuf.method_52975(talrerelByteBuf.byteBuf());
		talrerelByteBuf.discard();
	}

	void write(class_2540 buf) {
		buf.method_52975(byteBuf);
	}

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
