/*
 * Pins TalrerelByteBuf's wire format byte by byte, from var-length numbers and UTF-8 strings to
 * colours, enums, optionals, lists and maps, and checks that bad lengths and counts throw before
 * anything is read. Each test writes and then reads through one buffer, so every read starts where
 * the previous one stopped.
 */
package net.talrerel.boatlabsmod.protocol;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBufUtil;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class TalrerelByteBufTest {
    private enum Three { A, B, C }

    private static String hex(TalrerelByteBuf buf) {
        return ByteBufUtil.hexDump(buf.byteBuf());
    }

    /**
     * The cast keeps only the low eight bits, so tests can give raw wire bytes such as 0xff as
     * ints.
     */
    private static TalrerelByteBuf bytes(int... values) {
        byte[] array = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            array[i] = (byte) values[i];
        }
        return new TalrerelByteBuf(array);
    }

    @Test
    void varIntsAndLongsTakeSevenBitsAByte() {
        TalrerelByteBuf buf = new TalrerelByteBuf();
        buf.writeVarInt(300);
        buf.writeVarInt(-1);
        // 300 is 0x12C: its low seven bits 0x2C plus the continuation bit make 0xAC, then 300 >> 7
        // = 2 makes 02. -1 counts as unsigned and needs five bytes.
        assertEquals("ac02" + "ffffffff0f", hex(buf));
        assertEquals(300, buf.readVarInt());
        assertEquals(-1, buf.readVarInt());

        buf = new TalrerelByteBuf();
        for (int value : new int[] {0, 127, 128, Integer.MAX_VALUE, Integer.MIN_VALUE}) {
            buf.writeVarInt(value);
            assertEquals(value, buf.readVarInt());
        }

        buf = new TalrerelByteBuf();
        buf.writeVarLong(-1L);
        // Nine bytes carry 63 bits, so the 64th bit needs a tenth byte, 01.
        assertEquals("ffffffffffffffffff01", hex(buf));
        assertEquals(-1L, buf.readVarLong());
        for (long value : new long[] {0L, 1L << 40, Long.MAX_VALUE, Long.MIN_VALUE}) {
            buf.writeVarLong(value);
            assertEquals(value, buf.readVarLong());
        }
    }

    @Test
    void lengthsAndByteCountsAreCheckedBeforeReading() {
        assertThrows(IndexOutOfBoundsException.class, () -> bytes(1, 2).readBytes(3));
        assertThrows(IndexOutOfBoundsException.class, () -> bytes(1, 2).readBytes(-1));
        // The prefix 05 claims five bytes but only one follows, so the read has to throw rather
        // than return a short string.
        assertThrows(IndexOutOfBoundsException.class, () -> bytes(0x05, 'a').readVarString());
        // a length of -1 on the wire
        assertThrows(IndexOutOfBoundsException.class, () -> bytes(0xff, 0xff, 0xff, 0xff, 0x0f).readList(TalrerelByteBuf::readVarInt));
        assertThrows(IndexOutOfBoundsException.class, () -> {
            TalrerelByteBuf buf = bytes(0xff, 0xff, 0xff, 0xff, 0x0f);
            // With a count of -1 a read loop would just run zero times, so the throw shows that
            // the count itself is checked.
            buf.readMap(buf::readVarInt, buf::readVarInt);
        });
    }

    @Test
    void stringsArePrefixedWithTheirUtf8ByteCount() {
        TalrerelByteBuf buf = new TalrerelByteBuf();
        buf.writeVarString("é!");
        // é is two UTF-8 bytes, c3 a9, so the prefix is 03, the byte count, not the two
        // characters.
        assertEquals("03c3a921", hex(buf));
        assertEquals("é!", buf.readVarString());
    }

    @Test
    void coloursTakeThreeBytesLowestFirst() {
        assertEquals(0xFF8800, bytes(0x00, 0x88, 0xFF).readHexColour());
        TalrerelByteBuf buf = new TalrerelByteBuf();
        // The alpha byte AA is dropped: only the low 24 bits are written, lowest byte first.
        buf.writeHexColour(0xAA123456);
        assertEquals("563412", hex(buf));
        assertEquals(0x123456, buf.readHexColour());
    }

    @Test
    @SuppressWarnings("removal")
    void enumsAreEncodedByOrdinalAndCheckedOnRead() {
        TalrerelByteBuf buf = new TalrerelByteBuf();
        buf.writeEnumOrdinal(Three.C);
        buf.writeEnumValue(Three.B);
        assertEquals("02" + "010000", hex(buf));
        assertEquals(Three.C, buf.readEnumOrdinal(Three.class));
        assertEquals(Three.B, buf.readEnumValue(Three.class));
        assertThrows(IndexOutOfBoundsException.class, () -> bytes(3).readEnumOrdinal(Three.class));
        assertThrows(IndexOutOfBoundsException.class, () -> bytes(3, 0, 0).readEnumValue(Three.class));
    }

    @Test
    void optionalsListsAndMapsRoundTrip() {
        TalrerelByteBuf buf = new TalrerelByteBuf();
        buf.writeOptional(Optional.of(5L), buf::writeVarLong);
        buf.writeAsOptional(null, buf::writeVarLong);
        buf.writeList(List.of(new Vec(1, 2, 3)), buf::writeVec);
        buf.writeMap(Map.of(7, 8L), buf::writeVarInt, buf::writeVarLong);
        // 01 05 is a present 5 and 00 is the null written as absent. Then come a count of 01 and
        // the big-endian floats 1.0, 2.0 and 3.0, then a map count of 01 and the pair 07 08.
        assertEquals("0105" + "00" + "01" + "3f800000" + "40000000" + "40400000" + "01" + "0708", hex(buf));
        assertEquals(Optional.of(5L), buf.readOptional(buf::readVarLong));
        assertEquals(Optional.empty(), buf.readOptional(buf::readVarLong));
        assertEquals(List.of(new Vec(1, 2, 3)), buf.readList(TalrerelByteBuf::readVec));
        assertEquals(Map.of(7, 8L), buf.readMap(buf::readVarInt, buf::readVarLong));
    }
}
