/*
 * Registers six class_1291 status effects under the "myjcaddon" namespace through one
 * DeferredRegister. Each effect is created by its own class's constructor when the register
 * resolves it, and other code reaches it through the matching RegistrySupplier field.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.common.stand.d4c.LoveTrainBarrierEffect;
import com.example.myjcaddon.common.stand.d4c.ParallelWorldItemEffect;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistEffect;
import com.example.myjcaddon.common.stand.stw.BrainMeltEffect;
import com.example.myjcaddon.common.stand.stw.MeltdownEffect;
import com.example.myjcaddon.common.stand.wonderofu.CalamityLevel;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1291;
import net.minecraft.class_7924;

public class ModEffects {

    /**
     * Each effect needs its own register call with an id that is unique within this register.
     */
    public static final DeferredRegister<class_1291> EFFECTS =
            DeferredRegister.create("myjcaddon", class_7924.field_41208);

    /**
     * The registry id is calamity, while the class that implements it is CalamityLevel.
     */
    public static final RegistrySupplier<class_1291> CALAMITY =
            EFFECTS.register("calamity", CalamityLevel::new);


    public static final RegistrySupplier<class_1291> PARALLEL_WORLD_ITEM =
            EFFECTS.register("parallel_world_item", ParallelWorldItemEffect::new);


    public static final RegistrySupplier<class_1291> LOVE_TRAIN_BARRIER =
            EFFECTS.register("love_train_barrier", LoveTrainBarrierEffect::new);


    public static final RegistrySupplier<class_1291> MEAT_MIST =
            EFFECTS.register("meat_mist", MeatMistEffect::new);


    public static final RegistrySupplier<class_1291> BRAIN_MELT =
            EFFECTS.register("brain_melt", BrainMeltEffect::new);


    /**
     * The registry id is stw_meltdown, not meltdown, so any lookup by name must use the prefixed
     * string.
     */
    public static final RegistrySupplier<class_1291> MELTDOWN =
            EFFECTS.register("stw_meltdown", MeltdownEffect::new);
}
