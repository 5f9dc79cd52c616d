// Stand-in for Minecraft's NbtCompound (yarn: net.minecraft.nbt.NbtCompound), plain: typed values by key, nested compounds, binary form.
package net.minecraft;

import java.io.*;
import java.util.*;

public class class_2487 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); } // contains
    public boolean method_33133() { return values.isEmpty(); } // isEmpty

    public void method_10556(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); } // putBoolean
    public void method_10569(String key, int v) { values.put(key, v); } // putInt
    public void method_10548(String key, float v) { values.put(key, v); } // putFloat
    public void method_10582(String key, String v) { values.put(key, Objects.requireNonNull(v)); } // putString
    public void method_25927(String key, UUID id) { // putUuid: four ints, as the game stores it
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        values.put(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    private Number num(String key) { return values.get(key) instanceof Number n ? n : 0; }
    public boolean method_10577(String key) { return num(key).byteValue() != 0; } // getBoolean
    public int method_10550(String key) { return num(key).intValue(); } // getInt
    public float method_10583(String key) { return num(key).floatValue(); } // getFloat
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; } // getString
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); } // getCompound
    public boolean method_25928(String key) { return values.get(key) instanceof int[] a && a.length == 4; } // containsUuid
    public UUID method_25926(String key) { // getUuid
        int[] a = (int[]) values.get(key);
        if (a == null || a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + (a == null ? 0 : a.length));
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10553() { // copy (deep)
        class_2487 c = new class_2487();
        values.forEach((k, v) -> c.values.put(k, v instanceof class_2487 n ? n.method_10553() : v instanceof int[] a ? a.clone() : v));
        return c;
    }

    // binary form (used by PacketByteBuf): per entry a type byte, the key, the value; 0 ends the compound
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            // Any value that is not one of the listed boxed types or a compound is written as an
            // int array (type 11). The game's format also has short, byte-array, long-array and
            // list tags, and this compound neither stores nor reads those.
            int type = v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4 : v instanceof Float ? 5 : v instanceof Double ? 6 : v instanceof String ? 8 : v instanceof class_2487 ? 10 : 11;
            out.writeByte(type);
            out.writeUTF(e.getKey());
            switch (type) {
                case 1 -> out.writeByte((Byte) v);
                case 3 -> out.writeInt((Integer) v);
                case 4 -> out.writeLong((Long) v);
                case 5 -> out.writeFloat((Float) v);
                case 6 -> out.writeDouble((Double) v);
                case 8 -> out.writeUTF((String) v);
                case 10 -> ((class_2487) v).write(out);
                default -> { int[] a = (int[]) v; out.writeInt(a.length); for (int i : a) out.writeInt(i); }
            }
        }
        out.writeByte(0);
    }

    static class_2487 read(DataInput in) throws IOException {
        class_2487 c = new class_2487();
        for (int type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            Object v = switch (type) {
                case 1 -> in.readByte();
                case 3 -> in.readInt();
                case 4 -> in.readLong();
                case 5 -> in.readFloat();
                case 6 -> in.readDouble();
                case 8 -> in.readUTF();
                case 10 -> read(in);
                case 11 -> { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); yield a; }
                default -> throw new IOException("Unknown NBT type " + type);
            };
            c.values.put(key, v);
        }
        return c;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof class_2487 c) || !c.values.keySet().equals(values.keySet())) return false;
        for (var e : values.entrySet()) if (!Objects.deepEquals(e.getValue(), c.values.get(e.getKey()))) return false;
        return true;
    }
    @Override public int hashCode() { int h = 0; for (var e : values.entrySet()) h += e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[]{e.getValue()}); return h; }

    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        // Keys are never quoted here, and strings always go in double quotes with only quote
        // characters escaped. The game's SNBT quotes keys that contain other characters. It also
        // picks single or double quotes for each string and escapes backslashes.
        values.forEach((k, v) -> j.add(k + ":" + (v instanceof String s ? "\"" + s.replace("\"", "\\\"") + "\"" : v instanceof int[] a ? "[I;" + Arrays.toString(a).replaceAll("[\\[\\] ]", "") + "]"
            : v instanceof Byte b ? b + "b" : v instanceof Long l ? l + "L" : v instanceof Float f ? f + "f" : v instanceof Double d ? d + "d" : String.valueOf(v))));
        return j.toString();
    }
}
