// Stand-in for JCraft's MoveInputType, plain: the move keys a player presses.
package net.arna.jcraft.api.attack.enums;

public enum MoveInputType {
    LIGHT, HEAVY, BARRAGE, SPECIAL1, SPECIAL2, SPECIAL3, ULTIMATE, UTILITY;

    public MoveClass getMoveClass() { return MoveClass.valueOf(name()); }
}
