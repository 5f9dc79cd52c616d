/*
 * Registers four stand types in JCraft's stand registry through an Architectury deferred register.
 * Each type is built by StandType.of from a myjcaddon id and the matching entity type held in
 * EntityTypeRegistry. As with the move types, STAND_TYPES must be registered before these
 * suppliers resolve.
 */
package com.example.myjcaddon.common.register;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.arna.jcraft.api.registry.JRegistries;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.class_2960;

public class StandTypeRegistry {

    public static final DeferredRegister<StandType> STAND_TYPES =
            DeferredRegister.create("myjcaddon", JRegistries.STAND_TYPE_REGISTRY_KEY);

    public static final RegistrySupplier<StandType> WONDER_OF_U =
            STAND_TYPES.register("wonder_of_u", () ->
                    StandType.of(new class_2960("myjcaddon", "wonder_of_u"), EntityTypeRegistry.WONDER_OF_U));

    public static final RegistrySupplier<StandType> FROST_TRAVELER =
            STAND_TYPES.register("frost_traveler", () ->
                    StandType.of(new class_2960("myjcaddon", "frost_traveler"), EntityTypeRegistry.FROST_TRAVELER));

    /**
     * For every entry, the registry name and the path passed to StandType.of are the same string;
     * keep both in step when renaming.
     */
    public static final RegistrySupplier<StandType> D4C_LOVE_TRAIN =
            STAND_TYPES.register("jcraft_d4c_love_train", () ->
                    StandType.of(new class_2960("myjcaddon", "jcraft_d4c_love_train"), EntityTypeRegistry.D4C_LOVE_TRAIN));

    public static final RegistrySupplier<StandType> RAINBOW_CATCHER =
            STAND_TYPES.register("jcraft_rainbow_catcher", () ->
                    StandType.of(new class_2960("myjcaddon", "jcraft_rainbow_catcher"), EntityTypeRegistry.RAINBOW_CATCHER));
}
