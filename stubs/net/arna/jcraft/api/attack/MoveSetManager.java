// Stand-in for JCraft's MoveSetManager, plain: keeps each stand type's move set, and the move sets loaded from data.
package net.arna.jcraft.api.attack;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;

public final class MoveSetManager {
    private MoveSetManager() {}
    private static final List<MoveSet<?, ?>> SETS = new ArrayList<>();
    private static final Map<StandType, JsonObject> DATA = new HashMap<>();

    public static synchronized <A extends StandEntity<?, ?>, S extends Enum<S>> MoveSet<A, S> create(
            Supplier<? extends StandType> standType, Consumer<MoveMap<A, S>> registrar, Class<S> stateClass) {
        MoveSet<A, S> set = new MoveSet<>(standType, registrar, stateClass);
        SETS.add(set);
        return set;
    }

    /** A move set from data ({"moves": {MOVE_CLASS: entry}}, as the datagen writes it) replaces the stand type's moves. */
    public static synchronized void setData(StandType type, JsonObject json) {
        DATA.put(type, json);
        MoveSet<?, ?> set = get(type);
        if (set != null) set.reset();
    }

    static synchronized JsonObject data(StandType type) { return DATA.get(type); }

    /** The move set made for a stand type (the first one), or null. */
    public static synchronized MoveSet<?, ?> get(StandType type) {
        for (MoveSet<?, ?> set : SETS) {
            try {
                if (set.getStandType() == type) return set;
            } catch (RuntimeException notRegisteredYet) { /* a stand type not registered yet is no match */ }
        }
        return null;
    }
}
