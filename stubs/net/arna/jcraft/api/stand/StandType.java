// Stand-in for JCraft's StandType, plain: a stand's id, its entity type and its data (read from data/<ns>/stands/<id>.json).
package net.arna.jcraft.api.stand;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2960;

public final class StandType {
    private static final Map<class_2960, StandType> BY_ID = new LinkedHashMap<>();
    private final class_2960 id;
    private final Supplier<? extends class_1299<?>> entityType;
    private StandData data;

    private StandType(class_2960 id, Supplier<? extends class_1299<?>> entityType) { this.id = id; this.entityType = entityType; }

    public static StandType of(class_2960 id, Supplier<? extends class_1299<?>> entityType) {
        StandType type = new StandType(id, entityType);
        if (entityType != null) synchronized (BY_ID) { BY_ID.put(id, type); }
        return type;
    }

    public class_2960 getId() { return id; }
    public class_1299<?> getEntityType() { return entityType == null ? null : entityType.get(); }
    public StandData getData() { return data; }
    public void setData(StandData data) { this.data = data; }

    public StandEntity<?, ?> createEntity(class_1937 world) {
        if (entityType == null) throw new IllegalStateException("Stand type " + id + " has no entity");
        StandEntity<?, ?> stand = (StandEntity<?, ?>) entityType.get().method_5883(world);
        if (stand == null) throw new IllegalStateException("Entity type of " + id + " made no entity");
        return stand;
    }

    /** Every stand type made with an entity, in creation order. */
    public static Collection<StandType> all() { synchronized (BY_ID) { return Collections.unmodifiableCollection(new java.util.ArrayList<>(BY_ID.values())); } }
    public static StandType byId(class_2960 id) { synchronized (BY_ID) { return BY_ID.get(id); } }

    @Override public String toString() { return id.toString(); }
}
