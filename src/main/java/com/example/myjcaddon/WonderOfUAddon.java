/*
 * Serves as the mod's shared entry point. init submits each content registry, then sets up entity
 * attributes, networking and the stand handlers. id builds identifiers in the mod's namespace. In
 * init, the registries come before the attribute, networking and handler setup.
 */
package com.example.myjcaddon;

import com.example.myjcaddon.common.guide.GuideNetworking;
import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.register.MoveTypeRegistry;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherHandler;
import com.example.myjcaddon.common.stand.stw.UnlimitedVoidHelper;

import net.minecraft.class_2960;

public final class WonderOfUAddon {
    public static final String MOD_ID = "myjcaddon";
    public static final String BASE_CONTROLLER = "base_controller";

    public static void init() {
        MoveTypeRegistry.MOVE_TYPES.register();
        EntityTypeRegistry.ENTITY_TYPES.register();
        StandTypeRegistry.STAND_TYPES.register();
        ModEffects.EFFECTS.register();
        ModBlocks.BLOCKS.register();
        ModItems.ITEMS.register();
        ModItems.CREATIVE_TABS.register();
        ModSoundRegistry.SOUNDS.register();
        ModParticleTypes.PARTICLES.register();
        // Keep this below ENTITY_TYPES.register(): attribute setup runs after the entity type
        // registry has been submitted.
        EntityTypeRegistry.registerAttributes();
        DisguiseNetworking.register();
        GuideNetworking.register();
        RainbowCatcherHandler.register();
        UnlimitedVoidHelper.register();
    }

    /**
     * Builds a namespaced identifier under MOD_ID, so id("car") yields namespace "myjcaddon" with
     * path "car".
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
