// Stand-in for Minecraft's Registry (yarn: net.minecraft.registry.Registry), plain: a map from identifiers, in registration order.
package net.minecraft;

import java.util.*;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2378(class_5321<? extends class_2378<T>> key) { this.key = key; }

    /** register: puts the value under the id (an id may be given once). */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id + " in " + registry.key.method_29177());
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    public T method_10223(class_2960 id) { return id == null ? null : byId.get(id); } // get
    public class_2960 method_10221(T value) { return ids.get(value); } // getId
    public boolean method_10250(class_2960 id) { return byId.containsKey(id); } // containsId
    public Set<class_2960> method_10235() { return Collections.unmodifiableSet(byId.keySet()); } // getIds
    public class_5321<? extends class_2378<T>> method_30517() { return key; } // getKey
    public int size() { return byId.size(); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }
    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
