// Stand-in for JCraft's MoveSet, plain: a stand type's move map, filled on first use by its registrar, or from the move
// set loaded from data for its stand type.
package net.arna.jcraft.api.attack;

import com.google.gson.JsonObject;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;

public class MoveSet<A extends StandEntity<?, ?>, S extends Enum<S>> {
    private final Supplier<? extends StandType> standType;
    private final Consumer<MoveMap<A, S>> registrar;
    private final Class<S> stateClass;
    private MoveMap<A, S> moveMap;

    public MoveSet(Supplier<? extends StandType> standType, Consumer<MoveMap<A, S>> registrar, Class<S> stateClass) {
        this.standType = standType;
        this.registrar = registrar;
        this.stateClass = stateClass;
    }

    public StandType getStandType() { return standType.get(); }

    public synchronized MoveMap<A, S> getMoveMap() {
        if (moveMap == null) {
            MoveMap<A, S> map = new MoveMap<>(stateClass);
            JsonObject data = MoveSetManager.data(getStandType());
            if (data == null) registrar.accept(map);
            else {
                MoveMap.EntryCodec<A, S> codec = MoveMap.Entry.codecFor(stateClass);
                for (var entry : data.getAsJsonObject("moves").entrySet()) codec.decode(map, entry.getValue().getAsJsonObject());
            }
            moveMap = map;
        }
        return moveMap;
    }

    synchronized void reset() { moveMap = null; }
}
