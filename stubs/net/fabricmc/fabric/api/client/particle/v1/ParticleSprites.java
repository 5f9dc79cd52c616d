// Plain stand-in helper (no Fabric counterpart of its own): the sprite set given to particle factories by both
// Fabric's and Architectury's registries: the textures listed in assets/<ns>/particles/<path>.json, or else one
// sprite named after the particle type's id; picked by age like the game's sprite sets.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import dev.architectury.registry.client.particle.ParticleProviderRegistry;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1058;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_7923;

public final class ParticleSprites implements FabricSpriteProvider, ParticleProviderRegistry.ExtendedSpriteSet {
    private final class_4002 picker;

    ParticleSprites(class_2396<?> type) {
        this.picker = class_4002.of(load(class_7923.field_41180.method_10221(type)));
    }

    @Override
    public class_1058 method_18138(int age, int maxAge) { // getSprite
        return picker.method_18138(age, maxAge);
    }

    private static List<class_1058> load(class_2960 id) {
        List<class_1058> out = new ArrayList<>();
        if (id == null) {
            out.add(new class_1058(new class_2960("minecraft", "missingno")));
            return out;
        }
        String path = "assets/" + id.method_12836() + "/particles/" + id.method_12832() + ".json";
        try (InputStream in = ParticleSprites.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                for (JsonElement t : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                    class_2960 tex = class_2960.method_12829(t.getAsString());
                    out.add(new class_1058(new class_2960(tex.method_12836(), "particle/" + tex.method_12832())));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad particle definition " + path, e);
        }
        if (out.isEmpty()) out.add(new class_1058(new class_2960(id.method_12836(), "particle/" + id.method_12832())));
        return out;
    }
}
