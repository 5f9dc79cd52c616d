/*
 * Registers the addon's sound events through an Architectury deferred register keyed by the
 * myjcaddon namespace. Each supplier builds its event from WonderOfUAddon.id using the same path
 * string it registers under, so every registry entry and its event's own ID carry one name. The
 * events are created only when the register is registered with the game, and the fields are
 * grouped by the feature that plays them.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.WonderOfUAddon;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_3414;
import net.minecraft.class_7924;

/**
 * My JC Addon 音效注册
 */
public class ModSoundRegistry {
    
    /**
     * Nothing in this register exists until its register method is called. Every .get() on the
     * fields below depends on that.
     */
    public static final DeferredRegister<class_3414> SOUNDS = DeferredRegister.create("myjcaddon", class_7924.field_41225);
    
    // Wonder of U 音效
    public static final RegistrySupplier<class_3414> WONDER_OF_U_SUMMON = SOUNDS.register(
        "wonder_of_u_summon",
        () -> class_3414.method_47908(WonderOfUAddon.id("wonder_of_u_summon"))
    );
    /**
     * Keep both strings in each entry identical. The first names the registry entry and the second
     * the event's ID, so editing only one would register a sound under one name while it
     * identifies itself by another.
     */
    public static final RegistrySupplier<class_3414> WONDER_OF_U_SPECIAL1 = SOUNDS.register(
        "wonder_of_u_special1",
        () -> class_3414.method_47908(WonderOfUAddon.id("wonder_of_u_special1"))
    );
    public static final RegistrySupplier<class_3414> WONDER_OF_U_ULTIMATE = SOUNDS.register(
        "wonder_of_u_ultimate",
        () -> class_3414.method_47908(WonderOfUAddon.id("wonder_of_u_ultimate"))
    );
    public static final RegistrySupplier<class_3414> WONDER_OF_U_COUNTER_MISS = SOUNDS.register(
        "wonder_of_u_counter_miss",
        () -> class_3414.method_47908(WonderOfUAddon.id("wonder_of_u_counter_miss"))
    );
    /**
     * Like every entry here, this sound needs a matching definition in the sound resources under
     * the same path, or it will play nothing audible.
     */
    public static final RegistrySupplier<class_3414> WONDER_OF_U_BUG_THROW = SOUNDS.register(
        "wonder_of_u_bug_throw",
        () -> class_3414.method_47908(WonderOfUAddon.id("wonder_of_u_bug_throw"))
    );

    // 钢管落地音效
    public static final RegistrySupplier<class_3414> STEEL_PIPE_LAND = SOUNDS.register(
        "steel_pipe_land",
        () -> class_3414.method_47908(WonderOfUAddon.id("steel_pipe_land"))
    );

    // D4C 音效
    public static final RegistrySupplier<class_3414> D4C_SUMMON = SOUNDS.register(
        "d4c_summon",
        () -> class_3414.method_47908(WonderOfUAddon.id("d4c_summon"))
    );
    public static final RegistrySupplier<class_3414> D4C_ULTIMATE = SOUNDS.register(
        "d4c_ultimate",
        () -> class_3414.method_47908(WonderOfUAddon.id("d4c_ultimate"))
    );

    /**
     * Although it sits in the D4C group, this path embeds love_train. Renaming it means updating
     * the sound definitions that look it up by this ID.
     */
    public static final RegistrySupplier<class_3414> D4C_LOVE_TRAIN_SUMMON = SOUNDS.register(
        "d4c_love_train_summon",
        () -> class_3414.method_47908(WonderOfUAddon.id("d4c_love_train_summon"))
    );

    /**
     * The barrier sound has a separate deactivation event below, so the barrier's start and end
     * play distinct sounds.
     */
    public static final RegistrySupplier<class_3414> D4C_BARRIER = SOUNDS.register(
        "d4c_barrier",
        () -> class_3414.method_47908(WonderOfUAddon.id("d4c_barrier"))
    );

    // D4C护盾失效音效
    public static final RegistrySupplier<class_3414> D4C_BARRIER_DEACTIVATE = SOUNDS.register(
        "d4c_barrier_deactivate",
        () -> class_3414.method_47908(WonderOfUAddon.id("d4c_barrier_deactivate"))
    );
    
    // D4C旗帜音效
    public static final RegistrySupplier<class_3414> D4C_FLAG = SOUNDS.register(
        "d4c_flag",
        () -> class_3414.method_47908(WonderOfUAddon.id("d4c_flag"))
    );
    
    // 领域展开音效
    public static final RegistrySupplier<class_3414> DOMAIN_EXPANSION = SOUNDS.register(
        "domain_expansion",
        () -> class_3414.method_47908(WonderOfUAddon.id("domain_expansion"))
    );
}
