// Stand-in for Minecraft's PacketByteBuf (yarn: net.minecraft.network.PacketByteBuf), plain: a growable byte array with reader and writer index.
package net.minecraft;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class class_2540 {
    private byte[] data;
    private int readerIndex, writerIndex;

    public class_2540() { data = new byte[64]; }
    /** A buffer holding these bytes, ready to be read. */
    public class_2540(byte[] bytes) { data = bytes.clone(); writerIndex = bytes.length; }

    /** The bytes not yet read. */
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }
    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return writerIndex > readerIndex; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }

    private void ensure(int n) { if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n)); }
    private int take(int n) {
        if (readerIndex + n > writerIndex) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        int at = readerIndex; readerIndex += n; return at;
    }

    public class_2540 writeByte(int v) { ensure(1); data[writerIndex++] = (byte) v; return this; }
    public byte readByte() { return data[take(1)]; }
    public class_2540 writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public byte[] readBytes(int n) { int at = take(n); return Arrays.copyOfRange(data, at, at + n); }
    public class_2540 writeBoolean(boolean v) { return writeByte(v ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public class_2540 writeShort(int v) { return writeByte(v >> 8).writeByte(v); }
    public short readShort() { return (short) ((readByte() & 0xFF) << 8 | readByte() & 0xFF); }
    public class_2540 writeInt(int v) { return writeByte(v >> 24).writeByte(v >> 16).writeByte(v >> 8).writeByte(v); }
    public int readInt() { return (readByte() & 0xFF) << 24 | (readByte() & 0xFF) << 16 | (readByte() & 0xFF) << 8 | readByte() & 0xFF; }
    public class_2540 writeLong(long v) { return writeInt((int) (v >> 32)).writeInt((int) v); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public class_2540 writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public class_2540 writeDouble(double v) { return writeLong(Double.doubleToLongBits(v)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }

    public class_2540 method_10804(int v) { // writeVarInt
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }
    public int method_10816() { // readVarInt
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 0x7F) << shift;
            if ((shift += 7) > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return v;
    }

    public class_2540 method_10813(byte[] b) { return method_10804(b.length).writeBytes(b); } // writeByteArray
    public byte[] method_10795() { return readBytes(method_10816()); } // readByteArray

    public class_2540 method_10814(String s) { return method_10788(s, 32767); } // writeString
    public class_2540 method_10788(String s, int maxLength) { // writeString
        // The game throws an encoder exception here rather than IllegalArgumentException. It also
        // checks the encoded byte length, and this check covers characters only.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        return method_10813(s.getBytes(StandardCharsets.UTF_8));
    }
    public String method_19772() { return method_10800(32767); } // readString
    public String method_10800(int maxLength) { // readString
        // All declared bytes are read before the limit is checked, and the limit counts characters
        // only. The game first rejects an encoded byte length above three bytes per allowed
        // character.
        String s = new String(method_10795(), StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    public class_2540 method_10797(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); } // writeUuid
    public UUID method_10790() { return new UUID(readLong(), readLong()); } // readUuid
    public class_2540 method_10817(Enum<?> e) { return method_10804(e.ordinal()); } // writeEnumConstant
    public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[method_10816()]; } // readEnumConstant



    /**
     * This uses its own layout rather than the game's text codec. It writes a flag, then either
     * the translation key with its arguments or the literal string, then formatting constants by
     * ordinal and the siblings. Only method_10808 here reads it back. A non-text argument goes out
     * as a literal text of its String.valueOf, so it comes back as a text.
     */
    public class_2540 method_10805(class_2561 text) { // writeText: content, formatting, siblings
        if (text instanceof class_5250 m && m.key() != null) {
            writeBoolean(true).method_10814(m.key());
            Object[] args = m.args();
            method_10804(args.length);
            for (Object a : args) method_10805(a instanceof class_2561 t ? t : class_2561.method_43470(String.valueOf(a)));
        } else writeBoolean(false).method_10814(text.ownString());
        method_10804(text.formatting().size());
        for (class_124 f : text.formatting()) method_10817(f);
        method_10804(text.method_10855().size());
        for (class_2561 s : text.method_10855()) method_10805(s);
        return this;
    }
    public class_2561 method_10808() { // readText
        class_5250 t;
        if (readBoolean()) {
            String key = method_19772();
            Object[] args = new Object[method_10816()];
            for (int i = 0; i < args.length; i++) args[i] = method_10808();
            t = class_2561.method_43469(key, args);
        } else t = class_2561.method_43470(method_19772());
        for (int i = method_10816(); i > 0; i--) t.method_27692(method_10818(class_124.class));
        for (int i = method_10816(); i > 0; i--) t.method_10852(method_10808());
        return t;
    }
}
