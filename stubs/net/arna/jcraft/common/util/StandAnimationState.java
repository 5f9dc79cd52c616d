// Stand-in for JCraft's StandAnimationState, plain: a stand state that plays its animation.
package net.arna.jcraft.common.util;

public interface StandAnimationState<A> {
    void playAnimation(A attacker);
}
