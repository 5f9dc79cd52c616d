// Stand-in for Minecraft's Registries (yarn: net.minecraft.registry.Registries), plain: the registries as maps from identifiers.
package net.minecraft;

import java.util.*;

public final class class_7923 {
    private class_7923() {}
    private static final Map<class_2960, class_2378<?>> BY_KEY = new LinkedHashMap<>();

    private static <T, R extends class_2378<T>> R add(R registry) { BY_KEY.put(registry.method_30517().method_29177(), registry); return registry; }

    public static final class_7922<class_1792> field_41178 = add(new class_7922<>(class_7924.field_41197, "air")), ITEM = field_41178;
    public static final class_7922<class_2248> field_41175 = add(new class_7922<>(class_7924.field_41254, "air")), BLOCK = field_41175;
    public static final class_7922<class_1299<?>> field_41177 = add(new class_7922<>(class_7924.field_41266, "pig")), ENTITY_TYPE = field_41177;
    public static final class_2378<class_1291> field_41174 = add(new class_2378<>(class_7924.field_41208)), STATUS_EFFECT = field_41174;
    public static final class_2378<class_3414> field_41172 = add(new class_2378<>(class_7924.field_41225)), SOUND_EVENT = field_41172;
    public static final class_2378<class_2396<?>> field_41180 = add(new class_2378<>(class_7924.field_41210)), PARTICLE_TYPE = field_41180;
    public static final class_2378<class_1761> field_44687 = add(new class_2378<>(class_7924.field_44688)), ITEM_GROUP = field_44687;

    static { // vanilla constants register themselves when their class loads
        for (String c : new String[]{"class_2246", "class_1802", "class_3417", "class_2398", "class_1294", "class_1299"}) {
            try { Class.forName("net.minecraft." + c, true, class_7923.class.getClassLoader()); } catch (ClassNotFoundException ignored) {}
        }
    }

    /** The registry for a registry key; an unknown key (e.g. JCraft's stand types) gets a new empty registry. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_2378<?> lookup(class_5321<? extends class_2378<?>> key) {
        // Unlike here, an unknown key in Minecraft's root registry gives null instead of a new
        // empty registry.
        synchronized (BY_KEY) { return BY_KEY.computeIfAbsent(key.method_29177(), k -> new class_2378((class_5321) key)); }
    }

    /** Every registry, known or created by lookup. */
    public static Collection<class_2378<?>> all() { return Collections.unmodifiableCollection(BY_KEY.values()); }
}
