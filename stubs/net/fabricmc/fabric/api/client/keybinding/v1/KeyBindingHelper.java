// Stand-in for Fabric API's KeyBindingHelper, plain: keeps the registered bindings (class_304 itself keeps every
// binding by translation key, so pressing works for any constructed binding).
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 binding) {
        for (class_304 b : REGISTERED) {
            if (b.method_1431().equals(binding.method_1431())) throw new IllegalArgumentException("Two key bindings with the id " + b.method_1431());
        }
        REGISTERED.add(binding);
        return binding;
    }
}
