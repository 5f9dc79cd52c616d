// Stand-in for Minecraft's DataTracker (yarn: net.minecraft.entity.data.DataTracker), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

public class class_2945 {
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();
    private final class_1297 owner;
    private final Map<Integer, Entry<?>> entries = new TreeMap<>();

    public class_2945(class_1297 owner) { this.owner = owner; }

    // ids continue the superclass chain's numbering, as the game does
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> cls, class_2941<T> handler) { // registerData
        int id;
        if (LAST_IDS.containsKey(cls)) id = LAST_IDS.get(cls) + 1;
        else {
            int base = -1;
            for (Class<?> c = cls.getSuperclass(); c != null; c = c.getSuperclass())
                if (LAST_IDS.containsKey(c)) { base = LAST_IDS.get(c); break; }
            id = base + 1;
        }
        // No upper bound is enforced here. The game rejects data ids above 254 when they are
        // registered.
        LAST_IDS.put(cls, id);
        return new class_2940<>(id, handler);
    }

    public <T> void method_12784(class_2940<T> key, T value) { // startTracking
        if (entries.containsKey(key.method_12713())) throw new IllegalArgumentException("Duplicate id value for " + key.method_12713() + "!");
        entries.put(key.method_12713(), new Entry<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> entry(class_2940<T> key) {
        Entry<?> e = entries.get(key.method_12713());
        if (e == null) throw new IllegalArgumentException("Unknown data " + key + " for " + owner.getClass().getSimpleName());
        return (Entry<T>) e;
    }

    public <T> T method_12789(class_2940<T> key) { return entry(key).value; } // get

    public <T> void method_12778(class_2940<T> key, T value) { // set
        Entry<T> e = entry(key);
        if (!Objects.equals(value, e.value)) {
            e.value = value;
            e.dirty = true;
            owner.method_5674(key);
        }
    }


    /** Host hook: copy every value of a tracker of the same entity class (server entity to its client copy). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void copyFrom(class_2945 other) {
        for (Entry<?> src : other.entries.values()) {
            Entry dst = entries.get(src.key.method_12713());
            if (dst == null) continue;
            Object v = ((class_2941) src.key.method_12712()).method_12714(src.value);
            if (!Objects.equals(dst.value, v)) { dst.value = v; owner.method_5674(dst.key); }
            src.dirty = false;
        }
    }

    private static final class Entry<T> {
        final class_2940<T> key;
        T value;
        boolean dirty;
        Entry(class_2940<T> key, T value) { this.key = key; this.value = value; }
    }
}
