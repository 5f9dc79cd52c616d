// Stand-in for Minecraft's RegistryKey (yarn: net.minecraft.registry.RegistryKey), plain: only what the mod and the stand-ins call.
package net.minecraft;

import java.util.Objects;

public final class class_5321<T> {
    private static final class_2960 ROOT = new class_2960("minecraft", "root");
    private final class_2960 registry, value;

    private class_5321(class_2960 registry, class_2960 value) { this.registry = registry; this.value = value; }

    /** of: the key of an entry of a registry. */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 id) { return new class_5321<>(registry.value, id); }
    /** ofRegistry: the key of a registry itself. */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 id) { return new class_5321<>(ROOT, id); }

    public class_2960 method_29177() { return value; } // getValue

    @Override public boolean equals(Object o) { return o instanceof class_5321<?> k && k.registry.equals(registry) && k.value.equals(value); }
    @Override public int hashCode() { return Objects.hash(registry, value); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
