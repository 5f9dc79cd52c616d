// Stand-in for JCraft's JComponentPlatformUtils, plain: components kept per entity (weakly) in maps.
package net.arna.jcraft.platform;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import net.arna.jcraft.api.component.entity.CommonTimeStopComponent;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.minecraft.class_1297;

/**
 * Components are made on first lookup for any entity and live only in these weak maps;
 * getTimeStopData here never returns an empty Optional.
 */
public final class JComponentPlatformUtils {
    private JComponentPlatformUtils() {}
    private static final Map<class_1297, CommonStandComponent> STANDS = new WeakHashMap<>();
    private static final Map<class_1297, CommonCooldownsComponent> COOLDOWNS = new WeakHashMap<>();
    private static final Map<class_1297, CommonTimeStopComponent> TIME_STOPS = new WeakHashMap<>();

    public static synchronized CommonStandComponent getStandComponent(class_1297 entity) {
        return STANDS.computeIfAbsent(entity, CommonStandComponent::new);
    }

    public static synchronized CommonCooldownsComponent getCooldowns(class_1297 entity) {
        return COOLDOWNS.computeIfAbsent(entity, e -> new CommonCooldownsComponent());
    }

    public static synchronized Optional<CommonTimeStopComponent> getTimeStopData(class_1297 entity) {
        return Optional.of(TIME_STOPS.computeIfAbsent(entity, e -> new CommonTimeStopComponent()));
    }

    public static synchronized List<CommonCooldownsComponent> allCooldowns() { return new ArrayList<>(COOLDOWNS.values()); }
    public static synchronized List<Map.Entry<class_1297, CommonTimeStopComponent>> allTimeStops() { return new ArrayList<>(TIME_STOPS.entrySet()); }
}
