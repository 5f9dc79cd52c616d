// Stand-in for JCraft's Attacks, plain: stand damage that ignores hurt cooldown, and true damage.
package net.arna.jcraft.api;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class Attacks {
    private Attacks() {}

    /** Damages the target (stand hits ignore the target's hurt cooldown). */
    public static boolean damage(class_1309 attacker, float amount, class_1282 source, class_1309 target) {
        if (target == attacker || !target.method_5805()) return false;
        target.field_6008 = 0;
        return target.method_5643(source, amount);
    }

    /** Takes the amount straight off the target's health; a killing blow goes through normal damage. */
    public static boolean trueDamage(float amount, class_1282 source, class_1309 target) {
        if (!target.method_5805() || amount <= 0) return false;
        target.field_6008 = 0;
        if (target.method_6032() > amount) {
            target.method_6033(target.method_6032() - amount);
            return true;
        }
        return target.method_5643(source, Float.MAX_VALUE);
    }
}
