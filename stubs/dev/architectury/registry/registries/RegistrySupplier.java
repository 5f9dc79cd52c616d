// Stand-in for Architectury's RegistrySupplier, plain: a registered entry, filled when its DeferredRegister registers.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public final class RegistrySupplier<T> implements Supplier<T> {
    private final class_2960 id;
    private T value;
    private final List<Consumer<T>> listeners = new ArrayList<>();

    RegistrySupplier(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    public boolean isPresent() {
        return value != null;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry object not present: " + id);
        return value;
    }

    public void listen(Consumer<T> callback) {
        if (value != null) callback.accept(value);
        else listeners.add(callback);
    }

    void fill(T v) {
        value = v;
        for (Consumer<T> l : listeners) l.accept(v);
        listeners.clear();
    }

    @Override
    public String toString() {
        return "RegistrySupplier[" + id + "]";
    }
}
