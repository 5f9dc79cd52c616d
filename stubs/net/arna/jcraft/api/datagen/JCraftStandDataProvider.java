// Stand-in for JCraft's stand data provider, plain: writes data/<ns>/stands/<id>.json for each configured stand.
package net.arna.jcraft.api.datagen;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.arna.jcraft.api.stand.StandData;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2960;

public abstract class JCraftStandDataProvider implements class_2405 {
    protected final FabricDataOutput output;

    protected JCraftStandDataProvider(FabricDataOutput output) { this.output = output; }

    protected abstract void configure(BiConsumer<class_2960, StandData> provider);

    @Override public void run(Path outputRoot) throws IOException {
        Map<class_2960, StandData> all = new LinkedHashMap<>();
        configure((id, data) -> {
            if (all.put(id, data) != null) throw new IllegalStateException("Stand data given twice: " + id);
        });
        for (Map.Entry<class_2960, StandData> e : all.entrySet())
            JsonText.writeFile(outputRoot.resolve("data/" + e.getKey().method_12836() + "/stands/" + e.getKey().method_12832() + ".json"),
                    JsonText.writeStandData(e.getValue()));
    }

    @Override public String method_10321() { return "Stand data: " + output.getModId(); }
}
