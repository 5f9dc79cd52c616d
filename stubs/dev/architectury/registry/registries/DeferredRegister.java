// Stand-in for Architectury's DeferredRegister, plain: entries are kept in order and put into the game registry
// named by the key (class_7923.lookup) when register() runs.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

public final class DeferredRegister<T> {
    private final String modId;
    private final class_5321<class_2378<T>> key;
    private final Map<RegistrySupplier<?>, Supplier<?>> entries = new LinkedHashMap<>();
    private final List<String> names = new ArrayList<>();
    private boolean registered;

    private DeferredRegister(String modId, class_5321<class_2378<T>> key) {
        this.modId = modId;
        this.key = key;
    }

    public static <T> DeferredRegister<T> create(String modId, class_5321<class_2378<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        class_2960 id = new class_2960(modId, name);
        if (names.contains(id.toString())) throw new IllegalArgumentException("Duplicate registration " + id);
        names.add(id.toString());
        RegistrySupplier<R> entry = new RegistrySupplier<>(id);
        entries.put(entry, supplier);
        if (registered) add(entry, supplier);
        return entry;
    }

    /** Creates every entry (in registration order) and puts it into the registry of the key. */
    public void register() {
        if (registered) throw new IllegalStateException("Cannot register a deferred register twice: " + modId + " " + key);
        registered = true;
        for (Map.Entry<RegistrySupplier<?>, Supplier<?>> e : entries.entrySet()) add(e.getKey(), e.getValue());
    }

    @SuppressWarnings("unchecked")
    private <R> void add(RegistrySupplier<R> entry, Supplier<?> supplier) {
        R value = (R) supplier.get();
        if (value == null) throw new NullPointerException("Supplier for " + entry.getId() + " gave null");
        class_2378<T> registry = (class_2378<T>) class_7923.lookup(key);
        class_2378.method_10230(registry, entry.getId(), (T) value);
        entry.fill(value);
    }
}
