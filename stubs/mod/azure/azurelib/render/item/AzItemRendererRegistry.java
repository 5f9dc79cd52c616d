// Stand-in for AzureLib's AzItemRendererRegistry, plain: item renderers per item, made once on first lookup.
package mod.azure.azurelib.render.item;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1792;

public final class AzItemRendererRegistry {
    private static final Map<class_1792, Supplier<? extends AzItemRenderer>> SUPPLIERS = new IdentityHashMap<>();
    private static final Map<class_1792, AzItemRenderer> MADE = new IdentityHashMap<>();

    private AzItemRendererRegistry() {}

    public static void register(class_1792 item, Supplier<? extends AzItemRenderer> renderer) {
        SUPPLIERS.put(item, renderer);
        MADE.remove(item);
    }

    /** Host hook: the renderer for an item, or null. */
    public static synchronized AzItemRenderer lookup(class_1792 item) {
        Supplier<? extends AzItemRenderer> s = SUPPLIERS.get(item);
        return s == null ? null : MADE.computeIfAbsent(item, i -> s.get());
    }
}
