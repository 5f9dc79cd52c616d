// Stand-in for AzureLib's AzAnimationControllerContainer, plain: an animator's controllers by name, in order.
package mod.azure.azurelib.animation.controller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AzAnimationControllerContainer<T> {
    private final Map<String, AzAnimationController<T>> controllers = new LinkedHashMap<>();

    @SafeVarargs
    public final void add(AzAnimationController<T> controller, AzAnimationController<T>... more) {
        put(controller);
        for (AzAnimationController<T> c : more) put(c);
    }

    private void put(AzAnimationController<T> c) {
        if (controllers.putIfAbsent(c.name(), c) != null) throw new IllegalArgumentException("Duplicate controller " + c.name());
    }

    public Collection<AzAnimationController<T>> getAll() {
        return Collections.unmodifiableCollection(new ArrayList<>(controllers.values()));
    }
}
