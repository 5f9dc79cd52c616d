// Stand-in for Minecraft's DamageTypeTags (yarn: net.minecraft.registry.tag.DamageTypeTags), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

public class class_8103 {
    /**
     * Tag members are fixed here; Minecraft loads damage type tags from data packs, and its
     * vanilla tags hold more types than these.
     */
    private static final Map<class_6862<?>, Set<class_5321<Object>>> MEMBERS = new HashMap<>();

    public static final class_6862<Object> field_42247 = tag("is_projectile", class_8111.field_42323, class_8111.ARROW); // IS_PROJECTILE
    public static final class_6862<Object> field_42246 = tag("is_fire", class_8111.IN_FIRE, class_8111.ON_FIRE, class_8111.LAVA); // IS_FIRE
    public static final class_6862<Object> field_42250 = tag("is_fall", class_8111.FALL); // IS_FALL
    public static final class_6862<Object> IS_EXPLOSION = tag("is_explosion", class_8111.EXPLOSION, class_8111.PLAYER_EXPLOSION);
    public static final class_6862<Object> BYPASSES_ARMOR = tag("bypasses_armor", class_8111.field_42349,
            class_8111.WITHER, class_8111.OUT_OF_WORLD, class_8111.FALL, class_8111.ON_FIRE, class_8111.GENERIC);
    public static final class_6862<Object> BYPASSES_INVULNERABILITY = tag("bypasses_invulnerability", class_8111.OUT_OF_WORLD);

    @SafeVarargs
    private static class_6862<Object> tag(String path, class_5321<Object>... types) {
        class_6862<Object> tag = class_6862.method_40092(class_8111.REGISTRY, new class_2960("minecraft", path));
        MEMBERS.put(tag, new HashSet<>(Arrays.asList(types)));
        return tag;
    }

    /** Whether the damage type is in the tag. */
    public static boolean contains(class_6862<?> tag, class_5321<?> type) {
        Set<class_5321<Object>> set = MEMBERS.get(tag);
        return set != null && set.contains(type);
    }
}
