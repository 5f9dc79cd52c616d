/*
 * Binds a FrostTravelerSprayItemRenderer factory to the spray item through AzureLib's item
 * renderer registry. The private constructor blocks instantiation.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.ModItems;

import mod.azure.azurelib.render.item.AzItemRendererRegistry;

/** Client-side registration of the Frost Traveler spray item renderer. */
public final class FrostTravelerClientRegistry {
    private FrostTravelerClientRegistry() {
    }

    public static void registerSprayItemRenderer() {
        // The item is fetched from its registry entry at the time of this call.
        AzItemRendererRegistry.register(
                ModItems.FROST_TRAVELER_SPRAY.get(),
                FrostTravelerSprayItemRenderer::new);
    }
}
