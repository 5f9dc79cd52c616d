/*
 * A harmful status effect that opts out of per-tick updates, so it does nothing on its own each
 * tick.
 */
package com.example.myjcaddon.common.stand.stw;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class MeltdownEffect extends class_1291 {
	public MeltdownEffect() {
		super(class_4081.field_18272, 0x1A1A2E);
	}

	@Override
	public boolean method_5552(int duration, int amplifier) {
		return false;
	}
}
