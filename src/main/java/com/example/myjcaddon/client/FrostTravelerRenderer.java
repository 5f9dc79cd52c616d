/*
 * Registers a stand renderer tied to the FROST_TRAVELER stand type from StandTypeRegistry and
 * overrides the draw call with an empty body, so the stand entity is never drawn.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

/** Frost Traveler renderer — draws absolutely nothing (fully invisible stand). */
public class FrostTravelerRenderer extends StandEntityRenderer<FrostTravelerEntity> {

    public FrostTravelerRenderer(class_5617.class_5618 context) {
        // The stand type is read from the registry when the renderer is constructed.
        super(context, StandTypeRegistry.FROST_TRAVELER.get());
    }

    @Override
    public void method_3936(FrostTravelerEntity entity,
                            float entityYaw,
                            float partialTick,
                            class_4587 poseStack,
                            class_4597 buffer,
                            int packedLight) {
        // Intentionally empty: the stand is not drawn.
    }
}
