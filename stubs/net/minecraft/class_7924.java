// Stand-in for Minecraft's RegistryKeys (yarn: net.minecraft.registry.RegistryKeys), plain: only the keys the mod and the stand-ins use.
package net.minecraft;

public final class class_7924 {
    private class_7924() {}
    private static <T> class_5321<class_2378<T>> of(String id) { return class_5321.method_29180(new class_2960(id)); }

    public static final class_5321<class_2378<class_1792>> field_41197 = of("item"); // ITEM
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block"); // BLOCK
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type"); // ENTITY_TYPE
    public static final class_5321<class_2378<class_1291>> field_41208 = of("mob_effect"); // STATUS_EFFECT
    public static final class_5321<class_2378<class_3414>> field_41225 = of("sound_event"); // SOUND_EVENT
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = of("particle_type"); // PARTICLE_TYPE
    public static final class_5321<class_2378<class_1761>> field_44688 = of("creative_mode_tab"); // ITEM_GROUP
}
