// Stand-in for JCraft's AbstractCounterAttack, plain: after its windup, a hit on the user (or the stand) is countered
// until the move ends; if nothing hits, whiff() runs at the end.
package net.arna.jcraft.api.attack.moves;

import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public abstract class AbstractCounterAttack<T extends AbstractCounterAttack<T, A>, A extends StandEntity<?, ?>> extends AbstractMove<T, A> {
    protected AbstractCounterAttack(int cooldown, int windup, int duration, float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
    }

    @Override public boolean isCounter() { return true; }

    /** Whether a hit now, with moveStun ticks left, is countered. */
    public boolean isInWindow(int moveStun) { return moveStun > 0 && moveStun < getDuration() - getWindup(); }

    /** Nothing hit during the window. */
    public abstract void whiff(A attacker, class_1309 user);

    /** A hit was countered: the counter move is over. */
    public void counter(A attacker, class_1297 countered, class_1282 counteredDamageSource) {
        attacker.endMoveCountered();
    }
}
