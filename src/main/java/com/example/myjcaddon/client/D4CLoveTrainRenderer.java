/*
 * Passes the D4C_LOVE_TRAIN stand type, resolved from its registry entry when the renderer is
 * constructed, to JCraft's stand renderer, which does all the drawing.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.D4CLoveTrainEntity;

import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.minecraft.class_5617;

public class D4CLoveTrainRenderer extends StandEntityRenderer<D4CLoveTrainEntity> {

    public D4CLoveTrainRenderer(class_5617.class_5618 context) {
        super(context, StandTypeRegistry.D4C_LOVE_TRAIN.get());
    }
}
