// Stand-in for JCraft's move set provider, plain: writes data/<ns>/movesets/<id>.json: every move class with its move
// (type and values through the move type's codec, crouching variant, follow-up) and states.
package net.arna.jcraft.api.datagen;

import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.stand.StandEntity;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2960;

public abstract class JCraftMoveSetProvider<A extends StandEntity<?, ?>, S extends Enum<S>> implements class_2405 {
    protected final FabricDataOutput output;
    private final MoveMap.EntryCodec<A, S> codec;
    private final class_2960 standId;

    protected JCraftMoveSetProvider(FabricDataOutput output, MoveMap.EntryCodec<A, S> codec, class_2960 standId) {
        this.output = output;
        this.codec = codec;
        this.standId = standId;
    }

    protected abstract void configureMoveSets(Consumer<MoveSet<A, S>> provider);

    @Override public void run(Path outputRoot) throws IOException {
        List<MoveSet<A, S>> sets = new ArrayList<>();
        configureMoveSets(sets::add);
        for (int i = 0; i < sets.size(); i++) {
            JsonObject json = new JsonObject();
            json.addProperty("stand", standId.toString());
            JsonObject moves = new JsonObject();
            for (MoveMap.Entry<A, S> entry : sets.get(i).getMoveMap().getEntries()) moves.add(entry.getMoveClass().name(), codec.encode(entry));
            json.add("moves", moves);
            String name = standId.method_12832() + (i == 0 ? "" : "_" + i);
            JsonText.writeFile(outputRoot.resolve("data/" + standId.method_12836() + "/movesets/" + name + ".json"), json);
        }
    }

    @Override public String method_10321() { return "Move sets: " + standId; }
}
