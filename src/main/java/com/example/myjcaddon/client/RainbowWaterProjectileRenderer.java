/*
 * Draws RainbowWaterProjectile entirely through the inherited class_953 behaviour and only
 * forwards the renderer context to the superclass.
 */
package com.example.myjcaddon.client;

import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowWaterProjectile;

import net.minecraft.class_5617;
import net.minecraft.class_953;

public class RainbowWaterProjectileRenderer extends class_953<RainbowWaterProjectile> {
    public RainbowWaterProjectileRenderer(class_5617.class_5618 c) {
        super(c);
    }
}
