// Part of the JCraft stand-in, plain: JSON for texts and stand data, and the stable file writing of the datagen.
package net.arna.jcraft.api.datagen;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import dev.architectury.registry.registries.RegistrySupplier;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

public final class JsonText {
    private JsonText() {}
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** {"translate": key} for translatable text, {"text": string} otherwise. */
    public static JsonObject write(class_2561 text) {
        JsonObject json = new JsonObject();
        if (text instanceof class_5250 t && t.key() != null) json.addProperty("translate", t.key());
        else json.addProperty("text", text.getString());
        return json;
    }

    public static class_2561 read(JsonElement json) {
        if (json.isJsonPrimitive()) return class_2561.method_43470(json.getAsString());
        JsonObject o = json.getAsJsonObject();
        return o.has("translate") ? class_2561.method_43471(o.get("translate").getAsString()) : class_2561.method_43470(o.get("text").getAsString());
    }

    public static JsonObject writeStandData(StandData data) {
        JsonObject json = new JsonObject();
        if (data.getInfo() != null) {
            JsonObject info = new JsonObject();
            info.add("name", write(data.getInfo().getName()));
            JsonArray skins = new JsonArray();
            for (class_2561 s : data.getInfo().getSkinNames()) skins.add(write(s));
            info.add("skins", skins);
            json.add("info", info);
        }
        if (data.getSummonData() != null && data.getSummonData().getSoundSupplier() != null) {
            JsonObject summon = new JsonObject();
            summon.addProperty("sound", soundId(data.getSummonData().getSoundSupplier()).toString());
            json.add("summon_data", summon);
        }
        return json;
    }

    public static StandData readStandData(JsonObject json) {
        StandData.Builder b = StandData.builder();
        if (json.has("info")) {
            JsonObject info = json.getAsJsonObject("info");
            List<class_2561> skins = new ArrayList<>();
            if (info.has("skins")) info.getAsJsonArray("skins").forEach(e -> skins.add(read(e)));
            b.info(StandInfo.of(read(info.get("name")), skins));
        }
        if (json.has("summon_data") && json.getAsJsonObject("summon_data").has("sound")) {
            b.summonData(SummonData.of(sound(json.getAsJsonObject("summon_data").get("sound").getAsString())));
        }
        return b.build();
    }

    /** The registered sound of that id (a new event of that id when none is registered). */
    public static Supplier<class_3414> sound(String id) {
        class_2960 key = new class_2960(id);
        return () -> {
            class_3414 registered = class_7923.field_41172.method_10223(key);
            return registered != null ? registered : class_3414.method_47908(key);
        };
    }

    public static class_2960 soundId(Supplier<? extends class_3414> sound) {
        if (sound instanceof RegistrySupplier<?> rs) return rs.getId();
        class_2960 id = class_7923.field_41172.method_10221(sound.get());
        if (id == null) throw new IllegalStateException("Unregistered sound " + sound.get());
        return id;
    }

    /** Writes JSON with 2-space indentation and a trailing newline (same bytes for the same content). */
    public static void writeFile(Path file, JsonElement json) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, (GSON.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8));
    }
}
