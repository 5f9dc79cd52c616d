/*
 * Ties a stand renderer to the RAINBOW_CATCHER type from StandTypeRegistry and replaces the draw
 * call with an empty body, so the Rainbow Catcher stand entity itself is never rendered.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

/** Rainbow Catcher renderer — draws absolutely nothing (fully invisible stand). */
public class RainbowCatcherRenderer extends StandEntityRenderer<RainbowCatcherEntity> {

    public RainbowCatcherRenderer(class_5617.class_5618 context) {
        // The stand type is read from the registry at construction time.
        super(context, StandTypeRegistry.RAINBOW_CATCHER.get());
    }

    /**
     * super is not called here, so none of the superclass drawing runs.
     */
    @Override
    public void method_3936(RainbowCatcherEntity entity,
                            float entityYaw,
                            float partialTicks,
                            class_4587 poseStack,
                            class_4597 buffer,
                            int packedLight) {
        // Intentionally empty: no stand body model.
    }
}
