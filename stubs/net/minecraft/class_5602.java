// Stand-in for Minecraft's EntityModelLayers (yarn: net.minecraft.client.render.entity.model.EntityModelLayers), plain: the vanilla layers the mod names, with their plain model data.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class class_5602 {
    private static final Map<class_5601, Supplier<class_5607>> VANILLA = new LinkedHashMap<>();
    public static final class_5601 field_27560 = layer("enderman", class_566::data); // ENDERMAN
    public static final class_5601 field_27568 = layer("ghast", class_567::data); // GHAST
    public static final class_5601 field_27577 = layer("player", () -> class_5607.method_32110(class_591.playerData(false), 64, 64)); // PLAYER
    public static final class_5601 field_27581 = layer("player_slim", () -> class_5607.method_32110(class_591.playerData(true), 64, 64)); // PLAYER_SLIM
    public static final class_5601 field_27599 = layer("skeleton", class_606::data); // SKELETON
    public static final class_5601 field_27622 = layer("piglin", class_4840::data); // PIGLIN
    public static final class_5601 field_27638 = layer("zombie", class_623::data); // ZOMBIE
    public static final class_5601 field_27644 = layer("zombie_villager", class_619::data); // ZOMBIE_VILLAGER
    public static final class_5601 field_27654 = layer("slime", class_609::data); // SLIME
    public static final class_5601 field_27699 = layer("creeper", class_562::data); // CREEPER
    public static final class_5601 field_27629 = layer("silverfish", class_604::data); // SILVERFISH

    private class_5602() {}

    private static class_5601 layer(String id, Supplier<class_5607> data) {
        class_5601 layer = new class_5601(new class_2960("minecraft", id), "main");
        VANILLA.put(layer, data);
        return layer;
    }

    /** The plain vanilla model data of a layer, or null. */
    static Supplier<class_5607> vanilla(class_5601 layer) { return VANILLA.get(layer); }
}
