/*
 * Wraps a Netty ByteBuf with matched write and read methods for the packet wire format: booleans,
 * bytes, big-endian floats, seven-bit variable-length ints and longs, UTF-8 strings with a
 * byte-length prefix, optionals behind a presence flag, count-prefixed lists and maps, three-byte
 * colours, enum ordinals and vectors. Every read consumes from the wrapped buffer's reader index,
 * so a packet must read its fields in exactly the order it wrote them. The optional, list and map
 * helpers take callbacks that must read or write this same buffer.
 */
package net.talrerel.boatlabsmod.protocol;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public record TalrerelByteBuf(ByteBuf byteBuf) {

    /**
     * The low seven bits of each variable-length byte carry data; a set high bit means another
     * byte follows.
     */
    private static final int VAR_SEGMENT_BITS = 0x7F;
    private static final int VAR_CONTINUE_BIT = 0x80;

    /**
     * Copies the array into a new Netty buffer, so later changes to the array do not reach this
     * buffer.
     */
    public TalrerelByteBuf(byte[] bytes) {
        this(Unpooled.copiedBuffer(bytes));
    }

    public TalrerelByteBuf() {
        this(Unpooled.buffer());
    }

    /**
     * Frees the memory inside this buffer.
     */
    public void discard() {
        byteBuf.release();
    }

    public void writeBoolean(boolean bool) {
        byteBuf.writeBoolean(bool);
    }

    public boolean readBoolean() {
        return byteBuf.readBoolean();
    }

    public int readFixedLengthInt() {
        return byteBuf.readInt();
    }

    /**
     * Emits seven bits per byte, lowest group first, so 300 becomes 0xAC then 0x02; the unsigned
     * shift lets a negative value end after five bytes instead of looping forever.
     */
    public void writeVarInt(int value) {
        int num = value;
        while((num & ~VAR_SEGMENT_BITS) != 0) {
            writeByte(num & VAR_SEGMENT_BITS | VAR_CONTINUE_BIT);
            num >>>= 7;
        }
        writeByte(num);
    }

    public int readVarInt() {
        int value = 0;
        // Reads at most five bytes (shifts 0 to 28) and stops at the first byte without the
        // continue bit: 0xAC, 0x02 gives 44 + (2 << 7) = 300.
        for (int i = 0; i < 32; i += 7) {
            final int num = readByte();
            value |= (num & VAR_SEGMENT_BITS) << i;
            if ((num & VAR_CONTINUE_BIT) == 0) break;
        }
        return value;
    }

    public void writeVarLong(long value) {
        long num = value;
        while((num & ~VAR_SEGMENT_BITS) != 0) {
            // Same scheme as writeVarInt, so a negative long takes ten bytes.
            writeByte((int) (num & VAR_SEGMENT_BITS | VAR_CONTINUE_BIT));
            num >>>= 7;
        }
        writeByte((int) num);
    }

    public long readVarLong() {
        long value = 0;
        for (int i = 0; i < 64; i += 7) {
            final int num = readByte();
            // The cast to long before shifting keeps bits above position 31, which an int shift
            // would lose.
            value |= (long) (num & VAR_SEGMENT_BITS) << i;
            if ((num & VAR_CONTINUE_BIT) == 0) break;
        }
        return value;
    }

    public void writeBytes(byte[] bytes) {
        byteBuf.writeBytes(bytes);
    }

    public byte[] readBytes(int amount) {
        // Checking before allocating means a corrupt length neither builds a huge array nor
        // consumes part of the buffer.
        if (amount < 0 || amount > byteBuf.readableBytes()) {
            throw new IndexOutOfBoundsException("Cannot read " + amount + " bytes, " + byteBuf.readableBytes() + " readable");
        }
        byte[] array = new byte[amount];
        byteBuf.readBytes(array);
        return array;
    }

    public void writeByte(int byteValue) {
        byteBuf.writeByte(byteValue);
    }

    public int readByte() {
        return byteBuf.readByte();
    }

    public int readUnsignedByte() {
        return byteBuf.readUnsignedByte();
    }

    public void writeVarString(String str) {
        // The prefix counts UTF-8 bytes, not characters, so "é" is written with length 2.
        byte[] data = str.getBytes(StandardCharsets.UTF_8);
        writeVarInt(data.length);
        writeBytes(data);
    }

    public String readVarString() {
        int length = readVarInt();
        return new String(readBytes(length), StandardCharsets.UTF_8);
    }

    public void writeFloat(float fl) {
        byteBuf.writeFloat(fl);
    }

    public float readFloat() {
        return byteBuf.readFloat();
    }

    public <T> void writeAsOptional(T value, Consumer<T> writer) {
        writeOptional(Optional.ofNullable(value), writer);
    }

    public <T> void writeOptional(Optional<T> value, Consumer<T> writer) {
        // One boolean byte marks presence; the reader given to readOptional must consume exactly
        // what this writer wrote.
        value.ifPresentOrElse(val -> {
            writeBoolean(true);
            writer.accept(val);
        }, () -> writeBoolean(false));
    }

    public <T> Optional<T> readOptional(Supplier<T> reader) {
        boolean present = readBoolean();
        // A null from the reader makes Optional.of throw.
        if (present) return Optional.of(reader.get());
        return Optional.empty();
    }

    public <T> void writeList(List<T> list, Consumer<T> writer) {
        // The writer receives only the element, so it must write into this buffer itself.
        writeVarInt(list.size());
        list.forEach(writer);
    }

    private int readLength() {
        int length = readVarInt();
        // A varint above Integer.MAX_VALUE decodes as negative and is rejected here.
        if (length < 0) {
            throw new IndexOutOfBoundsException("Negative length: " + length);
        }
        return length;
    }

    private static <T extends Enum<T>> T enumConstant(Class<T> enumClass, int ordinal) {
        T[] constants = enumClass.getEnumConstants();
        // Throws IndexOutOfBoundsException for an ordinal outside the enum; reordering or removing
        // constants changes what existing bytes decode to.
        Objects.checkIndex(ordinal, constants.length);
        return constants[ordinal];
    }

    public <T> List<T> readList(Supplier<T> reader) {
        int length = readLength();
        List<T> result = new LinkedList<>();
        for (int i = 0; i < length; i++) {
            result.add(reader.get());
        }
        return result;
    }

    public <T> List<T> readList(Function<TalrerelByteBuf, T> readerWithThis) {
        return readList(() -> readerWithThis.apply(this));
    }

    public <K, V> void writeMap(Map<K, V> map, Consumer<K> keyWriter, Consumer<V> valueWriter) {
        writeVarInt(map.size());
        map.forEach((k, v) -> {
            keyWriter.accept(k);
            valueWriter.accept(v);
        });
    }

    public <K, V> Map<K, V> readMap(Supplier<K> keyReader, Supplier<V> valueReader) {
        int length = readLength();
        // The capacity is capped by the remaining bytes, so a huge claimed length cannot pre-size
        // a huge table; duplicate keys overwrite, leaving fewer entries than length.
        Map<K, V> map = new HashMap<>(Math.min(length, byteBuf.readableBytes()), 1.0f);
        for (int i = 0; i < length; i++) {
            map.put(keyReader.get(), valueReader.get());
        }
        return map;
    }

    // writes the colour as three bytes, lowest byte first
    public void writeHexColour(int hex) {
        // Bits above 23 are dropped: 0xFF8800 goes out as 0x00, 0x88, 0xFF.
        writeByte(hex & 0xFF);
        writeByte((hex >>> 8) & 0xFF);
        writeByte((hex >>> 16) & 0xFF);
    }

    public int readHexColour() {
        // Java evaluates the operands left to right, so the first byte read becomes the lowest.
        return readUnsignedByte() + (readUnsignedByte() << 8) + (readUnsignedByte() << 16);
    }

    @Deprecated(forRemoval = true)
    public void writeEnumValue(Enum<?> enumValue) {
        int val = enumValue.ordinal();
        writeByte(val & 0xFF);
        writeByte((val >> 8) & 0xFF);
        writeByte((val >>> 16) & 0xFF);
    }

    @Deprecated(forRemoval = true)
    public <T extends Enum<T>> T readEnumValue(Class<T> enumClass) {
        int val = readByte() + (readByte() << 8) + (readByte() << 16);
        return enumConstant(enumClass, val);
    }

    public void writeEnumOrdinal(Enum<?> enumValue) {
        // The ordinal fits in one byte for the first 128 constants.
        writeVarInt(enumValue.ordinal());
    }

    public <T extends Enum<T>> T readEnumOrdinal(Class<T> enumClass) {
        int ordinal = readVarInt();
        return enumConstant(enumClass, ordinal);
    }

    public void writeVec(Vec vec) {
        // Each float takes four big-endian bytes, in x, y, z order.
        byteBuf.writeFloat(vec.x());
        byteBuf.writeFloat(vec.y());
        byteBuf.writeFloat(vec.z());
    }

    public Vec readVec() {
        // Arguments are evaluated left to right, which matches the x, y, z write order.
        return new Vec(byteBuf.readFloat(), byteBuf.readFloat(), byteBuf.readFloat());
    }

}
