package com.example.myjcaddon.client;

import com.example.myjcaddon.WonderOfUAddon;

import mod.azure.azurelib.render.item.AzItemRenderer;
import mod.azure.azurelib.render.item.AzItemRendererConfig;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/**
 * AzureLib item renderer for the Frost Traveler Spray Can.
 * Renders 'frost_traveler_spray.geo.json' in hand and in the GUI.
 */
public class FrostTravelerSprayItemRenderer extends AzItemRenderer {
    private static final class_2960 MODEL =
            WonderOfUAddon.id("geo/item/frost_traveler_spray.geo.json");

    private static final class_2960 TEXTURE =
            WonderOfUAddon.id("textures/item/spray_can.png");

    public FrostTravelerSprayItemRenderer() {
        super(AzItemRendererConfig.builder(MODEL, TEXTURE).useNewOffset(true).build());
    }

    /**
     * Applied after the offset, so it shrinks the model but not the nudge.
     */
    private static final float ITEM_SCALE = 0.22F;

    // Hand-carry vertical nudge (blocks).
    private static final double DOWN_OFFSET = 0.0D;

    // Hand-carry nudge toward the camera (blocks).
    private static final double TOWARD_VIEWER = 0.50D;

    // GUI (inventory) scale
    private static final float GUI_SCALE = 0.30F;

    // --- In-hand / world transforms
    @Override
    public void renderByItem(class_1799 stack,
                             class_811 type,
                             class_4587 poseStack,
                             class_4597 buffer,
                             int light) {

        // Push and pop must stay paired; an unmatched push leaks this transform into whatever
        // renders next.
        poseStack.method_22903();              // <- pose start
        // Translate comes before scale, so the nudge stays in full blocks: 0.5 toward the viewer,
        // not 0.5 × 0.22 = 0.11. DOWN_OFFSET is 0, so there is no vertical shift now.
        poseStack.method_22904(0.0D, DOWN_OFFSET, TOWARD_VIEWER);
        poseStack.method_22905(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);

        super.renderByItem(stack, type, poseStack, buffer, light);

        poseStack.method_22909();              // <- pose end
    }

    // --- Inventory (GUI) icon transforms
    @Override
    public void renderByGui(class_1799 stack,
                            class_811 type,
                            class_4587 poseStack,
                            class_4597 buffer,
                            int light) {

        poseStack.method_22903();              // <- pose start
        // GUI icons get only a scale, no offset.
        poseStack.method_22905(GUI_SCALE, GUI_SCALE, GUI_SCALE);

        super.renderByGui(stack, type, poseStack, buffer, light);

        poseStack.method_22909();              // <- pose end
    }
}
