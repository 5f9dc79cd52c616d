/*
 * Registers three plain class_2248 blocks under "myjcaddon" through a DeferredRegister. Each block
 * is built lazily in a supplier from settings copied off class_2246.field_10458 with method_9630.
 */
package com.example.myjcaddon.common.register;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_4970;
import net.minecraft.class_7924;

public class ModBlocks {
    public static final DeferredRegister<class_2248> BLOCKS =
            DeferredRegister.create("myjcaddon", class_7924.field_41254);

    /**
     * Only method_42327 is added to the copied settings.
     */
    public static final RegistrySupplier<class_2248> UNLIMITED_VOID_WALL =
            BLOCKS.register("unlimited_void_wall", () ->
                    new class_2248(class_4970.class_2251.method_9630(class_2246.field_10458)
                            .method_42327()));

    /**
     * Adds method_9634 and method_22488 on top of method_42327. RAINBOW_VORTEX below uses the
     * identical chain, so the two blocks differ only by registry id.
     */
    public static final RegistrySupplier<class_2248> RAINBOW_WATER_TRAP =
            BLOCKS.register("rainbow_water_trap", () ->
                    new class_2248(class_4970.class_2251.method_9630(class_2246.field_10458)
                            .method_42327().method_9634().method_22488()));

    public static final RegistrySupplier<class_2248> RAINBOW_VORTEX =
            BLOCKS.register("rainbow_vortex", () ->
                    new class_2248(class_4970.class_2251.method_9630(class_2246.field_10458)
                            .method_42327().method_9634().method_22488()));
}
