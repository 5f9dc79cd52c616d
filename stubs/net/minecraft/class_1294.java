// Stand-in for Minecraft's StatusEffects (yarn: net.minecraft.entity.effect.StatusEffects), plain: only what the mod calls.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271, 0x33EBFF)
            .method_5566(class_5134.field_23719, "7d2c3b6e-0a51-4b33-9d3f-5a8f5e1c0b01", 0.2, class_1322.class_1323.field_6331)); // SPEED
    public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0)
            .method_5566(class_5134.field_23719, "7d2c3b6e-0a51-4b33-9d3f-5a8f5e1c0b02", -0.15, class_1322.class_1323.field_6331)); // SLOWNESS
    public static final class_1291 field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, 0x4A4217)
            .method_5566(class_5134.field_23723, "7d2c3b6e-0a51-4b33-9d3f-5a8f5e1c0b03", -0.1, class_1322.class_1323.field_6331)); // MINING_FATIGUE
    public static final class_1291 field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 0xFDFF84)); // JUMP_BOOST
    public static final class_1291 field_5916 = register("nausea", new class_1291(class_4081.field_18272, 0x551D4A)); // NAUSEA
    public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB) { // REGENERATION
        @Override public boolean method_5552(int duration, int amplifier) { return every(50, duration, amplifier); }
        @Override public void method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() < entity.method_6063()) entity.method_6025(1.0f);
        }
    });
    public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 0x9146F0)); // RESISTANCE
    public static final class_1291 field_5905 = register("invisibility", new class_1291(class_4081.field_18271, 0xF6F6F6)); // INVISIBILITY
    public static final class_1291 field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23)); // BLINDNESS
    public static final class_1291 field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, "7d2c3b6e-0a51-4b33-9d3f-5a8f5e1c0b04", -4.0, class_1322.class_1323.field_6328)); // WEAKNESS
    public static final class_1291 field_5920 = register("wither", new class_1291(class_4081.field_18272, 0x736156) { // WITHER
        @Override public boolean method_5552(int duration, int amplifier) { return every(40, duration, amplifier); }
        @Override public void method_5572(class_1309 entity, int amplifier) {
            entity.method_5643(entity.method_48923().wither(), 1.0f);
        }
    });
    public static final class_1291 field_5912 = register("glowing", new class_1291(class_4081.field_18273, 0x94A061)); // GLOWING
    public static final class_1291 field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 0xF3CFB9)); // SLOW_FALLING
    public static final class_1291 field_38092 = register("darkness", new class_1291(class_4081.field_18272, 0x292721)); // DARKNESS

    private static boolean every(int base, int duration, int amplifier) {
        int interval = base >> amplifier;
        return interval <= 0 || duration % interval == 0;
    }

    private static class_1291 register(String path, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", path), effect);
    }

    /** The registry id of an effect (vanilla or registered by a mod), or null. */
    public static class_2960 idOf(class_1291 effect) {
        // Minecraft's StatusEffects has no such method; this stub adds it and reads the id from
        // the status-effect registry.
        return class_7923.field_41174.method_10221(effect);
    }
}
