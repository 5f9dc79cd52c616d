// Stand-in for Minecraft's DamageTypes (yarn: net.minecraft.entity.damage.DamageTypes), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

public class class_8111 {
    /** The damage type registry's key (stands in for RegistryKeys.DAMAGE_TYPE); damage types are just their keys here. */
    public static final class_5321<class_2378<Object>> REGISTRY = class_5321.method_29180(new class_2960("damage_type"));
    /**
     * byId knows only the types listed here; Minecraft has many more, such as drown and starve.
     */
    static final Map<String, class_5321<Object>> BY_NAME = new LinkedHashMap<>();

    public static final class_5321<Object> GENERIC = key("generic");
    public static final class_5321<Object> field_42349 = key("magic"); // MAGIC
    public static final class_5321<Object> MOB_ATTACK = key("mob_attack");
    public static final class_5321<Object> PLAYER_ATTACK = key("player_attack");
    public static final class_5321<Object> field_42323 = key("mob_projectile"); // MOB_PROJECTILE
    public static final class_5321<Object> ARROW = key("arrow");
    public static final class_5321<Object> THORNS = key("thorns");
    public static final class_5321<Object> EXPLOSION = key("explosion");
    public static final class_5321<Object> PLAYER_EXPLOSION = key("player_explosion");
    public static final class_5321<Object> FALL = key("fall");
    public static final class_5321<Object> IN_FIRE = key("in_fire");
    public static final class_5321<Object> ON_FIRE = key("on_fire");
    public static final class_5321<Object> LAVA = key("lava");
    public static final class_5321<Object> WITHER = key("wither");
    public static final class_5321<Object> OUT_OF_WORLD = key("out_of_world");

    private static class_5321<Object> key(String path) {
        class_5321<Object> k = class_5321.method_29179(REGISTRY, new class_2960("minecraft", path));
        BY_NAME.put(path, k);
        return k;
    }

    /** A damage type key by id ("fall" or "minecraft:fall"), or null when there is no such type. */
    public static class_5321<Object> byId(String id) {
        class_2960 parsed = class_2960.method_12829(id);
        return parsed == null || !parsed.method_12836().equals("minecraft") ? null : BY_NAME.get(parsed.method_12832());
    }
}
