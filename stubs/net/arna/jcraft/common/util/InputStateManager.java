// Stand-in for JCraft's InputStateManager, plain: the move and movement keys a player holds.
package net.arna.jcraft.common.util;

import java.util.EnumSet;
import java.util.Set;
import net.arna.jcraft.api.attack.enums.MoveInputType;

public class InputStateManager {
    public boolean dashing;
    public final Set<MoveInputType> held = EnumSet.noneOf(MoveInputType.class);
}
