// Stand-in for Minecraft's TrackedDataHandler (yarn: net.minecraft.entity.data.TrackedDataHandler), plain: only what the mod calls.
package net.minecraft;

public interface class_2941<T> {
    default T method_12714(T value) { return value; } // copy (values handed to a client copy)

    static <T> class_2941<T> of() { return new class_2941<T>() {}; }
}
