/*
 * Registers four particle types under the myjcaddon namespace through one Architectury deferred
 * register. Each type is an anonymous subclass created lazily inside its supplier, so the instance
 * exists only once the register is registered with the game.
 */
package com.example.myjcaddon.common.register;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7924;

/**
 * Myjcaddon 粒子类型注册类
 */
public class ModParticleTypes {

    /**
     * The path strings below, not the field names, form the particle IDs. For example, VOID_HOLE
     * is registered as unlimited_void_hole.
     */
    public static final DeferredRegister<class_2396<?>> PARTICLES = DeferredRegister.create("myjcaddon", class_7924.field_41210);

    // 金色光粒子
    public static final RegistrySupplier<class_2400> GOLD_LIGHT = PARTICLES.register(
            "gold_light",
            () -> new class_2400(false) {
                // This is the only member each anonymous subclass overrides. It returns whatever
                // the inherited method_29140 yields, and the other three entries repeat the same
                // body.
                public class_2396 method_10295() {
                    return super.method_29140();
                }
            }
    );

    // 迷雾粒子
    public static final RegistrySupplier<class_2400> FROST_FOG = PARTICLES.register(
            "frost_fog",
            () -> new class_2400(false) {
                public class_2396 method_10295() {
                    return super.method_29140();
                }
            }
    );

    // 无尽空境粒子
    public static final RegistrySupplier<class_2400> UNLIMITED_VOID = PARTICLES.register(
            "unlimited_void",
            () -> new class_2400(false) {
                public class_2396 method_10295() {
                    return super.method_29140();
                }
            }
    );

    // 空洞粒子
    public static final RegistrySupplier<class_2400> VOID_HOLE = PARTICLES.register(
            "unlimited_void_hole",
            () -> new class_2400(false) {
                // The false passed to each constructor is identical for all four types, so they
                // differ only in their registry path.
                public class_2396 method_10295() {
                    return super.method_29140();
                }
            }
    );
}
