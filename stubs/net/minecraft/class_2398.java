// Stand-in for Minecraft's ParticleTypes (yarn: net.minecraft.particle.ParticleTypes), plain: the vanilla particles the mod uses, registered under their ids.
package net.minecraft;

/**
 * Only these particle types are registered in this stub, so looking up any other vanilla particle
 * id gives null, where the game would find it.
 */
public final class class_2398 {
    private class_2398() {}
    private static class_2400 register(String path, boolean alwaysShow) { return class_2378.method_10230(class_7923.field_41180, new class_2960("minecraft", path), new class_2400(alwaysShow)); }

    public static final class_2400 field_11201 = register("heart", false); // HEART
    public static final class_2400 field_11202 = register("splash", false); // SPLASH
    public static final class_2400 field_11204 = register("cloud", false); // CLOUD
    public static final class_2400 field_11205 = register("crit", false); // CRIT
    public static final class_2400 field_11207 = register("end_rod", false); // END_ROD
    public static final class_2400 field_11211 = register("happy_villager", false); // HAPPY_VILLAGER
    public static final class_2400 field_11214 = register("portal", false); // PORTAL
    public static final class_2400 field_11221 = register("explosion_emitter", true); // EXPLOSION_EMITTER
    public static final class_2400 field_11233 = register("squid_ink", false); // SQUID_INK
    public static final class_2400 field_11236 = register("explosion", false); // EXPLOSION
    public static final class_2400 field_11237 = register("large_smoke", false); // LARGE_SMOKE
    public static final class_2400 field_11240 = register("flame", false); // FLAME
    public static final class_2400 field_11246 = register("item_slime", false); // ITEM_SLIME
    public static final class_2400 field_11249 = register("witch", false); // WITCH
    public static final class_2400 field_11251 = register("smoke", false); // SMOKE
    public static final class_2400 field_17430 = register("campfire_cosy_smoke", false); // CAMPFIRE_COSY_SMOKE
    public static final class_2400 field_17909 = register("flash", false); // FLASH
    public static final class_2400 field_18306 = register("falling_water", false); // FALLING_WATER
    public static final class_2400 field_20537 = register("falling_nectar", false); // FALLING_NECTAR
    public static final class_2400 field_22247 = register("crimson_spore", false); // CRIMSON_SPORE
    public static final class_2400 field_22248 = register("warped_spore", false); // WARPED_SPORE
    public static final class_2400 field_22447 = register("falling_obsidian_tear", false); // FALLING_OBSIDIAN_TEAR
    public static final class_2400 field_23190 = register("reverse_portal", false); // REVERSE_PORTAL
    public static final class_2400 field_28013 = register("snowflake", false); // SNOWFLAKE
}
