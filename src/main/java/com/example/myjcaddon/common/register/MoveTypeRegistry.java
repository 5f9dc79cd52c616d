/*
 * Declares an Architectury deferred register for JCraft move types in the myjcaddon namespace,
 * with one entry per custom attack. Each supplier returns the singleton Type instance of its
 * attack class. The entries resolve only after MOVE_TYPES itself has been registered with the
 * game, so no RegistrySupplier here should be read before that.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.common.stand.d4c.AnnihilationCounter;
import com.example.myjcaddon.common.stand.d4c.DimensionalCounterAttack;
import com.example.myjcaddon.common.stand.d4c.FlagRecallAttack;
import com.example.myjcaddon.common.stand.d4c.LoveTrainBarrierAttack;
import com.example.myjcaddon.common.stand.d4c.ParallelWorldItemAttack;
import com.example.myjcaddon.common.stand.wonderofu.CalamityCounterAttack;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.registry.JRegistries;

public class MoveTypeRegistry {

    /**
     * The registry key comes from JCraft's API, so each entry becomes myjcaddon:<name> in JCraft's
     * move type registry.
     */
    public static final DeferredRegister<MoveType<?>> MOVE_TYPES =
            DeferredRegister.create("myjcaddon", JRegistries.MOVE_TYPE_REGISTRY_KEY);

    /**
     * The lambda defers access to CalamityCounterAttack.Type.INSTANCE until the register asks for
     * the value.
     */
    public static final RegistrySupplier<MoveType<?>> CALAMITY_COUNTER_ATTACK =
            MOVE_TYPES.register("calamity_counter_attack", () -> CalamityCounterAttack.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> FLAG_RECALL_ATTACK =
            MOVE_TYPES.register("flag_recall_attack", () -> FlagRecallAttack.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> ANNIHILATION_COUNTER =
            MOVE_TYPES.register("annihilation_counter", () -> AnnihilationCounter.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> LOVE_TRAIN_BARRIER_ATTACK =
            MOVE_TYPES.register("love_train_barrier_attack", () -> LoveTrainBarrierAttack.Type.INSTANCE);

    public static final RegistrySupplier<MoveType<?>> DIMENSIONAL_COUNTER_ATTACK =
            MOVE_TYPES.register("dimensional_counter_attack", () -> DimensionalCounterAttack.Type.INSTANCE);

    /**
     * Six entries are registered. Changing a name string changes the registered id, not just the
     * Java field.
     */
    public static final RegistrySupplier<MoveType<?>> PARALLEL_WORLD_ITEM_ATTACK =
            MOVE_TYPES.register("parallel_world_item_attack", () -> ParallelWorldItemAttack.Type.INSTANCE);
}
