// Stand-in for JCraft's InputStateManager, plain: the move and movement keys a player holds.
package net.arna.jcraft.common.util;


public class InputStateManager {
    public boolean dashing;
}
