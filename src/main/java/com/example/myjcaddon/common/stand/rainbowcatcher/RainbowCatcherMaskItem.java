/*
 * Lets a player equip this head-slot armour item by using it. On the server it does nothing if the
 * same item is already worn. Otherwise it moves the current helmet into the inventory, puts a copy
 * of the held stack on the head, shrinks the held stack and plays a sound.
 */
package com.example.myjcaddon.common.stand.rainbowcatcher;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RainbowCatcherMaskItem extends class_1738 {
	public RainbowCatcherMaskItem(class_1792.class_1793 properties) {
		super(class_1740.field_7892, class_1738.class_8051.field_41934, properties);
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		if (level.method_8608()) {
			return class_1271.method_22427(stack);
		}

		// The player is already wearing this item, so the use passes and nothing is consumed.
		if (player.method_6118(class_1304.field_6169).method_31574(this)) {
			return class_1271.method_22430(stack);
		}

		class_1799 currentHelmet = player.method_6118(class_1304.field_6169);
		// The old helmet is dropped into the world only when inserting it into the inventory
		// fails, so it is never overwritten and lost.
		if (!currentHelmet.method_7960() && !player.method_31548().method_7394(currentHelmet)) {
			player.method_7328(currentHelmet, false);
		}

		// The copy is taken before the decrement, so the worn stack is separate from the held one
		// and does not shrink with it.
		player.method_5673(class_1304.field_6169, stack.method_7972());
		stack.method_7934(1);
		level.method_43128(
			null,
			player.method_23317(),
			player.method_23318(),
			player.method_23321(),
			class_3417.field_14862,
			class_3419.field_15248,
			1.0F,
			1.0F
		);
		return class_1271.method_22427(stack);
	}
}
