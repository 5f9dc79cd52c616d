// Stand-in for AzureLib's AzArmorRendererRegistry, plain: armor renderers per item, made once on first lookup.
package mod.azure.azurelib.render.armor;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1792;

public final class AzArmorRendererRegistry {
    private static final Map<class_1792, Supplier<? extends AzArmorRenderer>> SUPPLIERS = new IdentityHashMap<>();
    private static final Map<class_1792, AzArmorRenderer> MADE = new IdentityHashMap<>();

    private AzArmorRendererRegistry() {}

    public static void register(Supplier<? extends AzArmorRenderer> renderer, class_1792 item, class_1792... more) {
        SUPPLIERS.put(item, renderer);
        for (class_1792 i : more) SUPPLIERS.put(i, renderer);
    }

    /** Host hook: the renderer for a worn item, or null. */
    public static synchronized AzArmorRenderer lookup(class_1792 item) {
        Supplier<? extends AzArmorRenderer> s = SUPPLIERS.get(item);
        return s == null ? null : MADE.computeIfAbsent(item, i -> s.get());
    }
}
