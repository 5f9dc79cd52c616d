/*
 * Hooks the mod's client-side pieces into Fabric when the client starts. It runs shared client
 * setup, then registers a block render layer, the detach key, HUD drawers and particle factories.
 * The key and HUD work happen later, through the tick and HUD callbacks set up here.
 */
package com.example.myjcaddon.fabric.client;

import com.example.myjcaddon.client.FrostTravelerClientRegistry;
import com.example.myjcaddon.client.FrostTravelerHud;
import com.example.myjcaddon.client.RainbowCatcherHud;
import com.example.myjcaddon.client.WonderOfUClient;
import com.example.myjcaddon.client.particle.FrostFogParticle;
import com.example.myjcaddon.client.particle.GoldLightPillarParticle;
import com.example.myjcaddon.client.particle.UnlimitedVoidParticle;
import com.example.myjcaddon.client.particle.VoidHoleParticle;
import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.ModParticleTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1921;

public final class WonderOfUFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        WonderOfUClient.init();
        FrostTravelerClientRegistry.registerSprayItemRenderer();

        // Both blocks share one render layer, so their models are drawn in that layer rather than
        // the default one.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.RAINBOW_WATER_TRAP.get(), class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.RAINBOW_VORTEX.get(), class_1921.method_23583());

        // The key must be registered here for the per-tick check below to have a binding to read.
        KeyBindingHelper.registerKeyBinding(WonderOfUClient.DETACH_KEY);
        // The detach key is polled once at the end of every client tick rather than through an
        // input event.
        ClientTickEvents.END_CLIENT_TICK.register(client -> WonderOfUClient.checkDetachKey());

        // Fabric runs these callbacks in the order they were registered, so the Rainbow Catcher
        // HUD is drawn over the Frost Traveler HUD.
        HudRenderCallback.EVENT.register((guiGraphics, delta) -> FrostTravelerHud.render(guiGraphics));
        HudRenderCallback.EVENT.register((guiGraphics, delta) -> RainbowCatcherHud.render(guiGraphics));

        // Each factory constructor is bound to the type its supplier resolves to, so a spawn of
        // that type builds the matching particle class.
        ParticleFactoryRegistry.getInstance().register(ModParticleTypes.GOLD_LIGHT.get(), GoldLightPillarParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticleTypes.FROST_FOG.get(), FrostFogParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticleTypes.UNLIMITED_VOID.get(), UnlimitedVoidParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticleTypes.VOID_HOLE.get(), VoidHoleParticle.Factory::new);
    }
}
