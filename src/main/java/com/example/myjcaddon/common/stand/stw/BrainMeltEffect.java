/*
 * A harmful status effect that runs every tick and keeps three effects on its holder, with their
 * particles and icons hidden. Its own amplifier is ignored.
 */
package com.example.myjcaddon.common.stand.stw;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_4081;

public class BrainMeltEffect extends class_1291 {
	public BrainMeltEffect() {
		super(class_4081.field_18272, 0x4B0082);
	}

	@Override
	public boolean method_5552(int duration, int amplifier) {
		return true;
	}

	@Override
	public void method_5572(class_1309 entity, int amplifier) {
		entity.method_6092(new class_1293(class_1294.field_5909, 5, 10, false, false, false));
		// The 5-tick effect is renewed every tick. The 25-tick pair is renewed only when the
		// second effect is missing or has 20 or fewer ticks left, which is about every 5 ticks.
		if (!entity.method_6059(class_1294.field_5919) || entity.method_6112(class_1294.field_5919).method_5584() <= 20) {
			entity.method_6092(new class_1293(class_1294.field_5919, 25, 4, false, false, false));
			entity.method_6092(new class_1293(class_1294.field_38092, 25, 2, false, false, false));
		}
	}
}
